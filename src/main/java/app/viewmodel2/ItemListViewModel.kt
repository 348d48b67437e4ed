/*
 * Serves an in-memory ListItem list that starts empty; getItems returns the backing list itself.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import model.ListItem

class ItemListViewModel : ViewModel() {

    private val items = ArrayList<ListItem>()

    fun getItems(): List<ListItem> {
        if (items.isEmpty()) {
        }
        return items
    }
}
