package app.model.interaction;

/**
 * One entry of an interaction page: the content (id, type, title, size, its file) and the times its
 * entry was created and expires.
 */
public class InteractionItem {
    public String contentId;
    public int type;
    public String title;
    public int width;
    public int height;
    public String createTime;
    public String expireTime;
    public FileConfig config;

    public String getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** "" when the server sent none. */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /** An entry without file config has an empty one. */
    public FileConfig getConfig() {
        return config == null ? new FileConfig() : config;
    }

    /** Where the entry's file is, relative to the page's host. */
    public static class FileConfig {
        public String path;

        public String getFileURL(String host) {
            return host + (path == null ? "" : path);
        }
    }
}
