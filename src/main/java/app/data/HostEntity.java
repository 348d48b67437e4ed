/*
 * Holds one host record (id, host name, label, URL) with an optional link to a DaoSession and its
 * DAO. Equality uses only host name, label and URL, so two records with different ids but the same
 * three values compare equal. Paired accessors such as getId/getRecordId and setId/replaceId read
 * or write the same field.
 */
package app.data;

import app.db.DaoSession;

import com.privalio.db.entities.gen.DBHostEntityDao;

import java.util.Objects;

public class HostEntity {
    public Long id;
    public String hostName;
    public String label, url;

    public HostEntity(Long id, String hostName, String label, String url) {
        this.id = id;
        this.hostName = hostName;
        this.label = label;
        this.url = url;
    }

    public HostEntity() {
    }

    /**
     * Both links are transient, so after Java deserialization they are null until attachSession is
     * called again.
     */
    public transient DaoSession session;

    public transient DBHostEntityDao dao;

    public void attachSession(DaoSession sess){
        this.session = sess;
        // Passing null detaches: the DAO is cleared together with the session, so the two never
        // come from different sessions.
        dao = sess != null ? sess.getDBHostEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void replaceId(Long id){
        this.id = id;
    }

    public Long getRecordId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostNameText() {
        return hostName;
    }

    public void replaceHostName(String hostName){
        this.hostName = hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getLabel() {
        return label;
    }

    public void replaceLabel(String label){
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlText() {
        return url;
    }

    public void replaceUrl(String url){
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal objects get equal hash
        // codes; id is left out of both.
        return Objects.hash(hostName, label, url);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        HostEntity other = (HostEntity) obj;
        return Objects.equals(hostName, other.hostName) && Objects.equals(label, other.label)
            && Objects.equals(url, other.url);
    }
}
