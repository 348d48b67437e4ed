/*
 * Holds manifest JSON text and turns it into a version string and a list of sections, each holding
 * tiles with an index, key, level and rectangle. Construct it with the raw text, call parse, then
 * read getGroups. groups stays null until one parse succeeds in full. JSON key names are fetched
 * by numeric id from AppBootstrap at parse time.
 */
package app.offlinecache;

import app.strings.AppBootstrap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manifest {
    public List<ManifestSection> groups;
    /**
     * Raw JSON given to the constructor. parse reads it but never changes it.
     */
    public String source;
    public String version;

    public Manifest(String source) {
        this.source = source;
    }


    public List<ManifestSection> getGroups() {
        return this.groups;
    }


    /**
     * An empty or null source does nothing. A missing groups array, items array or bounds object
     * throws inside the try, which prints the error and leaves groups at its previous value,
     * because setGroups runs only after every section is built.
     */
    public void parse(int mode) {
        if (!TextUtils.isEmpty(this.source)) {
            String KEY_NAME = AppBootstrap.INSTANCE.getLocalizedString(30861);
            String KEY_GROUPS = AppBootstrap.INSTANCE.getLocalizedString(30862);
            String KEY_ITEMS = AppBootstrap.INSTANCE.getLocalizedString(30863);
            String KEY_INDEX = AppBootstrap.INSTANCE.getLocalizedString(30864);
            String KEY_KEY = AppBootstrap.INSTANCE.getLocalizedString(30865);
            String KEY_LEVEL = AppBootstrap.INSTANCE.getLocalizedString(30866);
            String KEY_BOUNDS = AppBootstrap.INSTANCE.getLocalizedString(30867);

            String KEY_LEFT = AppBootstrap.INSTANCE.getLocalizedString(30868);
            String KEY_TOP = AppBootstrap.INSTANCE.getLocalizedString(30869);
            String KEY_RIGHT = AppBootstrap.INSTANCE.getLocalizedString(30870);
            String KEY_BOTTOM = AppBootstrap.INSTANCE.getLocalizedString(30871);

            try {
                JSONObject jsonObject = new JSONObject(this.source);
                // The same name key gives the version at the top level and each section's name
                // below. optString returns an empty string when the key is absent.
                this.setVersion(jsonObject.optString(KEY_NAME));
                JSONArray jSONArray = jsonObject.getJSONArray(KEY_GROUPS);
                ArrayList<ManifestSection> arrayList = new ArrayList<>();
                int i = 0;
                // Outer loop over sections. The inner loop bumps i itself when it runs past the
                // last item, so a section is added only after all its tiles have parsed.
                while (i < jSONArray.length()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    ManifestSection manifestSection = new ManifestSection();
                    manifestSection.setName(jSONObject.optString(KEY_NAME));
                    JSONArray itemsArray = jSONObject.getJSONArray(KEY_ITEMS);
                    ArrayList<Tile> arrayList2 = new ArrayList<>();
                    int i2 = 0;
                    while (true) {
                        if (i2 >= itemsArray.length()) {
                            manifestSection.setItems(arrayList2);
                            arrayList.add(manifestSection);
                            i++;
                            break;
                        }
                        JSONObject jSONObject2 = itemsArray.getJSONObject(i2);
                        Tile tile = new Tile();
                        // optInt and optString fall back to 0 and an empty string for absent
                        // fields. Bounds, however, uses getJSONObject, so a tile without bounds
                        // aborts the whole parse.
                        tile.setIndex(jSONObject2.optInt(KEY_INDEX));
                        tile.setKey(jSONObject2.optString(KEY_KEY));
                        tile.setLevel(jSONObject2.optInt(KEY_LEVEL));
                        jSONObject2 = jSONObject2.getJSONObject(KEY_BOUNDS);
                        Tile.Bounds bounds = new Tile.Bounds();
                        // An absent edge defaults to 0.
                        bounds.left = jSONObject2.optInt(KEY_LEFT);
                        bounds.top = jSONObject2.optInt(KEY_TOP);
                        bounds.right = jSONObject2.optInt(KEY_RIGHT);
                        bounds.bottom = jSONObject2.optInt(KEY_BOTTOM);
                        tile.setBounds(bounds);
                        arrayList2.add(tile);
                        i2++;
                    }
                }
                this.setGroups(arrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setVersion(String version) {
        this.version = version;
    }


    public void setGroups(List<ManifestSection> groups) {
        this.groups = groups;
    }
}
