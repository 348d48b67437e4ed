package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The reward of a claimed task or sign-in (DetailResponse): its name, image path, the days until
 * it expires and the points it gives.
 */
public class RewardDetail {
    public String name;
    public String imagePath;
    public int expiryDays;
    public int points;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public int getPoints() {
        return points;
    }

    public void readJson(@NonNull JSONObject json) {
        JsonFields.read(this, json);
    }
}
