/*
 * Wraps a game id and a timer in a success envelope, with a toString on the nested bean for
 * readable output.
 */
package com.cynonia.live.models;

public class GameInfoModel {

    public DataBean data;
    /**
     * Typed Object here, unlike the String message of the sibling models, so reading it as text
     * needs a cast or String.valueOf.
     */
    public Object message;
    public boolean result;

    public DataBean getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class DataBean {

        public String gameID;
        /**
         * timer is a String, so using it as a number needs parsing first.
         */
        public String timer;

        public String getGameID() {
            return gameID;
        }

        public String getTimer() {
            return timer;
        }

        public void setGameID(String gameID) {
            this.gameID = gameID;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        /**
         * Quotes both values; with gameID "5" and timer "30" it returns DataBean{gameID='5',
         * timer='30'}, and a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "gameID='" + gameID + '\'' +
                    ", timer='" + timer + '\'' +
                    '}';
        }
    }
}
