package app.callbacks;

public interface ShowListener {
}
