package app.feedback;

/**
 * A feedback entry cached per user. Nothing in the app reads or writes a field of it yet, so it
 * holds only its key.
 */
public class FeedbackInfo {

    public Long id;

    public FeedbackInfo() {
    }

    public FeedbackInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
