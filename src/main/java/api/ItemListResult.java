package api;

import java.util.List;

import app.core.model.ColumnPage;
import app.data.json.SimpleDto;

/**
 * One page of a gallery column (ItemListTask keeps the column's code with the cached names).
 */
public class ItemListResult extends ColumnPage {
    public List<SimpleDto> items;
    public int count;

    public List<SimpleDto> getItems() {
        return items;
    }

    public void setItems(List<SimpleDto> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
