package app.callbacks;

public interface SkipListener {
}
