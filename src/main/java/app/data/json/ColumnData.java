package app.data.json;

/**
 * A column of the rank page answer, which becomes a home tab.
 */
public class ColumnData {
    public int order;
    public String columnId;
    public String columnName;
}
