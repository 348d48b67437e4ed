package app.model;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * Reader whose value is a random float in [0, 1). Nothing is taken from the JSON.
 */
public class RandomValue implements JsonReadable {

    public float value;

    @Override
    public void writeTo(JSONObject jsonObj) {
        // The input is ignored; a fresh random value is drawn instead
        final Random random = new Random();
        // The default seed differs for each instance, so reads in the same millisecond still differ.
        value = random.nextFloat();
    }

    /**
     * Arrays leave value unchanged.
     */
    @Override
    public void writeTo(JSONArray jsonAry) {

    }

    @Override
    public boolean isArray() {
        return false;
    }

}
