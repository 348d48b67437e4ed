package app.data.json;

/**
 * A column of a summary page (ColumnInfo).
 */
public class ColumnRecord {
    public String name;
    public int type;
    public String label;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
