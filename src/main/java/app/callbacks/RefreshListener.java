package app.callbacks;

public interface RefreshListener {
}
