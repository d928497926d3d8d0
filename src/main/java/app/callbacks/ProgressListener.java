package app.callbacks;

public interface ProgressListener {
}
