package app.callbacks;

public interface TapListener {
}
