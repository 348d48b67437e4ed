/*
 * Plain holder for one manifest section, with its name and its tiles, filled by Manifest.parse
 * through the setters.
 */
package app.offlinecache;

import java.util.List;

public class ManifestSection {
    public List<Tile> items;
    public String name;

    public ManifestSection() {
    }


    public List<Tile> getItems() {
        return this.items;
    }


    public String getName() {
        return this.name;
    }


    public void setItems(List<Tile> items) {
        this.items = items;
    }


    public void setName(String name) {
        this.name = name;
    }
}
