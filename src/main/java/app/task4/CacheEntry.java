/*
 * Holds a token and two long values that AccountFetchTask fills and reads; those callers decide
 * what data each field carries. The token has a setter but no getter here.
 */
package app.task4;

/**
 * 对标签缓存信息抽象
 */
public class CacheEntry {
    // 标识更新时间
    public long updatedAt;
    // 标识标签内容
    public String token;
    // 标识到期时间
    public long expiresAt;

    public CacheEntry() {

    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
