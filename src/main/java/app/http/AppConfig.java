package app.http;

/**
 * What an HttpRequest got back: the HTTP status and the body text (null when none was read).
 */
public class AppConfig {
    public final int status;
    public final String body;

    public AppConfig(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
