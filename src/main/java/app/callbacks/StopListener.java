package app.callbacks;

public interface StopListener {
}
