package app.callbacks;

public interface RetryListener {
}
