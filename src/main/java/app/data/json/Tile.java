package app.data.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * One product tile of a Feed: its display order, the store product id, the catalogue price and
 * the amount it gives.
 */
public class Tile {
    public int order;
    public String productId;
    public double price;
    public int amount;

    /** Reads the fields under their own names (as Gson does). */
    public void readFrom(@NonNull JSONObject obj) {
        Tile read = new Gson().fromJson(obj.toString(), Tile.class);
        this.order = read.order;
        this.productId = read.productId;
        this.price = read.price;
        this.amount = read.amount;
    }

    public int getOrder() {
        return order;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }
}
