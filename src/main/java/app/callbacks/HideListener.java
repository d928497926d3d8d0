package app.callbacks;

public interface HideListener {
}
