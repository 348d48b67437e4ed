/*
 * An ArrayList of ListEntry items that also carries a cursor string and a long timestamp; the copy
 * constructor takes only the entries, leaving the cursor null and the timestamp 0.
 */
package app.tasks2;

import app.data.json.ListEntry;

import java.util.ArrayList;
import java.util.List;

public class HistoryList extends ArrayList<ListEntry> {
  public String cursor;
  public long timestamp;

  public String getCursor() {
    return cursor;
  }

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public HistoryList() {
    super();
  }

  public HistoryList(List<ListEntry> other) {
    super(other);
  }
}
