/*
 * One eagerly created shared instance holding two mutable ContainerState slots.
 */
package app.container;

public class StateHolder {
    public ContainerState facebookState;
    public ContainerState instagramState;

    // shared instance
    public static final StateHolder INSTANCE;
    static { INSTANCE = new StateHolder(); }
}
