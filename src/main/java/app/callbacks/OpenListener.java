package app.callbacks;

public interface OpenListener {
}
