package app.callbacks;

public interface ChangeListener {
}
