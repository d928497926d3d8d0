package app.container;

/**
 * The callback a social sign-in is started with; it is kept in ContainerState.target, and
 * ContainerBaseActivity.handleSuccess reads the screen from its implementation, ContainerListener.
 */
public interface ContainerCallback {
}
