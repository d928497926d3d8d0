package app.callbacks;

public interface PauseListener {
}
