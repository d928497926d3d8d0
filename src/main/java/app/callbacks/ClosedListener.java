package app.callbacks;

public interface ClosedListener {
}
