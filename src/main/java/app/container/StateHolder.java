package app.container;

/**
 * Both states start null and stay null until something assigns them.
 */
public class StateHolder {
    public ContainerState first;
    public ContainerState second;

    // shared instance
    public static final StateHolder INSTANCE;
    static { INSTANCE = new StateHolder(); }
}
