package app.callbacks;

public interface ResumeListener {
}
