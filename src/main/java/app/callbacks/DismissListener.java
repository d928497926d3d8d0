package app.callbacks;

public interface DismissListener {
}
