package app.callbacks;

public interface NextListener {
}
