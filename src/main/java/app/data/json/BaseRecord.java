package app.data.json;

import androidx.annotation.NonNull;
import java.util.Objects;
import org.json.JSONObject;

/**
 * Base of Size and the contact-like records (a video's status, a comic's genre). ContactConverter
 * stores phone, email and address; KeyedJsonConverter stores a Size's label, caption and tag.
 * Its own wire keys are not known in this tree, so readFrom reads no field of its own and toJson
 * writes none; subclasses add theirs.
 */
public class BaseRecord {
    public String phone;
    public String email;
    public String address;
    public String label;
    public String caption;
    public String tag;
    /** A file record's path, name and checksum (video detail covers, episode files). */
    public String filePath;
    public String fileName;
    public String fileMD5;
    /** The name that the manga lists show for an entry. */
    public String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Reads nothing of its own (see the class comment); subclasses read their keys. */
    public void readFrom(@NonNull JSONObject json) {
    }

    /** Same as readFrom. */
    public void readFields(@NonNull JSONObject json) {
        readFrom(json);
    }

    /** Same as readFrom. */
    public void readJson(@NonNull JSONObject json) {
        readFrom(json);
    }

    @NonNull
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseRecord that = (BaseRecord) o;
        return Objects.equals(phone, that.phone) && Objects.equals(email, that.email)
                && Objects.equals(address, that.address) && Objects.equals(label, that.label)
                && Objects.equals(caption, that.caption) && Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phone, email, address, label, caption, tag);
    }
}
