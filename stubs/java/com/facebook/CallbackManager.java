// Stand-in for the Facebook SDK's CallbackManager (com.facebook), not the real SDK: the app only creates
// one (CallbackManager.Factory.create()) and keeps nothing of it.
package com.facebook;

public interface CallbackManager {

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
