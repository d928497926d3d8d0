package app.callbacks;

public interface SelectListener {
}
