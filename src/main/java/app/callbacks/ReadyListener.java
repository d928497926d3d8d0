package app.callbacks;

public interface ReadyListener {
}
