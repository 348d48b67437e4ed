package app.data.json;

import java.util.List;

/**
 * A filter group of the category answer with its choices.
 */
public class SectionData {
    public int id;
    public String name;
    public List<Section> items;
}
