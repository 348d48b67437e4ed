package app.data.json;

import com.google.gson.annotations.SerializedName;

/**
 * A column of a summary page (ColumnInfo): its name is the server's column id, which ColumnInfo
 * stores as its column_id, and its label is the column's title.
 */
public class ColumnRecord {
    @SerializedName("id")
    public String name;
    public int type;
    @SerializedName("name")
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
