package app.callbacks;

public interface StartListener {
}
