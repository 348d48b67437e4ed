package app.data.json;

/**
 * A novel favourite: the novel id and its episode count, the same two fields as DocumentInfo.
 */
public class BookInfo extends DocumentInfo {
}
