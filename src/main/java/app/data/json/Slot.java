package app.data.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * One product slot of a Banner: its id (the display order), the store product id and the ratio
 * it gives.
 */
public class Slot {
    public int id;
    public String productId;
    public int ratio;

    /** Reads the fields under their own names (as Gson does). */
    public void readFrom(@NonNull JSONObject obj) {
        Slot read = new Gson().fromJson(obj.toString(), Slot.class);
        this.id = read.id;
        this.productId = read.productId;
        this.ratio = read.ratio;
    }

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public int getRatio() {
        return ratio;
    }
}
