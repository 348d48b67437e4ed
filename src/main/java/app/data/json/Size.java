/*
 * Extends BaseRecord with a width and height, which are read from and written to org.json objects
 * under keys from LogFacade.getMessage. It also holds image and url strings with accessors.
 * readFrom, toJson, equals and hashCode each delegate to BaseRecord and then add width and height.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Size extends BaseRecord {

    public int width;
    public int height;
    /** The image shown for this size (a list cell's cover). */
    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    /** The image's address, as the manga lists give it. */
    public String url;
    /** The page a share entry opens: its address. */
    public String getShareLink() {
        return url;
    }

    public void setShareLink(String shareLink) {
        this.url = shareLink;
    }
    @Override
    public void readFrom(@NonNull JSONObject obj) {
        // The base fields are read first, then width and height; a missing or null key leaves that
        // dimension unchanged.
        super.readFrom(obj);


        if (obj.has(LogFacade.getMessage(83)) && !obj.isNull(LogFacade.getMessage(83))) {
            try {
                this.width = obj.getInt(LogFacade.getMessage(83));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        if (obj.has(LogFacade.getMessage(84)) && !obj.isNull(LogFacade.getMessage(84))) {
            try {
                this.height = obj.getInt(LogFacade.getMessage(84));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The exact class check means a Size never equals an instance of a subclass, even one with
        // the same width and height.
        if (object == null || getClass() != object.getClass()) return false;
        if (!super.equals(object)) return false;
        Size size = (Size) object;
        // image and url take no part in equality, hashing or toJson, so two sizes that differ only
        // in those strings are equal.
        return width == size.width && height == size.height;
    }


    @NonNull
    @Override
    public JSONObject toJson() {
        // Width and height are always added on top of the base object, so a Size with default
        // dimensions still writes both as 0.
        JSONObject obj = super.toJson();

        String wid = LogFacade.getMessage(83);
        try {
            obj.put(wid, this.width);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        String hig = LogFacade.getMessage(84);
        try {
            obj.put(hig, this.height);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        return obj;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), width, height);
    }


    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setWidth(int width){
        this.width = width;
    }
}
