package app.callbacks;

public interface CancelListener {
}
