package app.data.json;

/**
 * A newer version of the app, as the server offers it: its version code, its release notes and
 * the link to get it.
 */
public class UpdateInfo {
    public int versionCode;
    public String content;
    public String url;
}
