/*
 * Shows a list of countries in a RecyclerView and keeps one selected country, matched by name
 * rather than by object identity. The selection is held in two places: selectedItem holds the data
 * and selectedHolder holds the row that is currently highlighted. onBindViewHolder restores the
 * highlight on the row whose name matches selectedItem. A tap goes through the holder's click
 * handler to itemClickListener, which the data constructor sets to selectItem so the highlight
 * moves from the old holder to the new one.
 */
package app.picker

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickThrottle
import res.Id as DrawableRes
import app.res.LayoutRes
import country.Country
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder

class CountryAdapter() : RecyclerView.Adapter<CountryAdapter.CountryHolder>() {

    /**
     * Each holder copies this in bind, so a listener set after rows are bound reaches a row only
     * once that row is rebound; with the no-argument constructor it stays null until set.
     */
    private var itemClickListener: ((Country, CountryHolder) -> Unit)? = null

    /**
     * The row currently drawn as selected, kept so selectItem can clear its highlight without a
     * rebind.
     */
    private var selectedHolder: CountryHolder? = null
    var selectedItem: Country? = null

    private var items = mutableListOf<Country>()

    /** A list over [data] whose chosen country starts selected; a tap selects another. */
    constructor(data: MutableList<Country>) : this() {
        setData(data)
        selectedItem = data.firstOrNull { it.isSelected }
        itemClickListener = { country, holder -> selectItem(country, holder) }
    }

    /** The selected country's position (0 when none is). */
    fun getSelectedPosition(): Int = indexOfItem()

    fun setData(data: MutableList<Country>) {
        // Keeps the caller's list itself and does not notify the adapter, so the caller must
        // refresh the view after a change.
        items = data
    }

    fun setOnItemClickListener(invoke: (Country, CountryHolder) -> Unit) {
        itemClickListener = invoke
    }

    /**
     * Position of the selected item (or of [queryData] when nothing is selected);
     * the item count when no item matches.
     */
    fun indexOfItem(queryData: Country? = null): Int {
        if (selectedItem == null && queryData == null) return 0
        // selectedItem takes precedence over queryData; for names A, B, C and selectedItem B the
        // loop returns 1, and for a name not in the list it runs out and returns 3.
        val data = selectedItem ?: queryData
        var index = 0
        items.forEach {
            if (TextUtils.equals(it.name, data?.name)) {
                return index
            }
            index++
        }
        return index
    }

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        val co = items[position]
        holder.bind(co, itemClickListener)
        // bind has just cleared isSelected, so a recycled row shows as selected only when its name
        // matches, and that row becomes the one selectItem clears next.
        if (TextUtils.equals(co.name, selectedItem?.name) && !holder.itemView.isSelected) {
            holder.itemView.isSelected = true
            selectedHolder = holder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.countryItem, parent, false)
        return CountryHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class CountryHolder(itemView: View) : RecyclerHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(DrawableRes.countryIcon)
        val title = itemView.findViewById<TextView>(DrawableRes.countryName)
        private var itemClickListener: ((Country, CountryHolder) -> Unit)? = null
        private var item: Country? = null

        init {
            itemView.setOnClickListener {
                // A tap that ClickThrottle reports as a double click is dropped, and nothing fires
                // before bind has set item.
                if (ClickThrottle.isDoubleClick(it)) return@setOnClickListener
                item?.let { item ->
                    itemClickListener?.invoke(item, this)
                }
            }
        }

        fun bind(
            co: Country,
            itemClickListener: ((Country, CountryHolder) -> Unit)?
        ) {
            this.itemClickListener = itemClickListener
            this.item = co
            itemView.isSelected = false
            if (co.iconUrl.isNullOrEmpty()) {
                icon.setImageResource(co.iconRes)
            } else {
                co.iconUrl.let { ImageLoader.loadUrl(icon, it) }
            }
            title.text = co.name
        }
    }

    fun selectItem(data: Country, newHolder: CountryHolder?) {
        selectedItem = data
        // selectedItem is updated even on a repeat tap of the same holder; only the view state is
        // left alone.
        if (selectedHolder == newHolder) return
        selectedHolder?.itemView?.isSelected = false
        newHolder?.itemView?.isSelected = true
        selectedHolder = newHolder
    }
}
