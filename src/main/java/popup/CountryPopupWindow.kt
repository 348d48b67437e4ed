package popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.CountryAdapter
import country.Country
import res.R

/**
 * The full country list of the VIP card v3, shown from the bottom of the page; a tap hands the
 * country to the page, which closes it.
 */
class CountryPopupWindow(activity: Activity, countries: MutableList<Country>) :
    PopupWindow(RecyclerView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private val adapter = CountryAdapter(countries)

    init {
        val list = contentView as RecyclerView
        list.id = R.id.vipdCountryPopupList
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.wallet_v3_popup_bg)))
    }

    fun select(country: Country?) {
        adapter.selectedItem = country
        adapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Country) -> Unit) {
        adapter.setOnItemClickListener { country, holder ->
            adapter.selectItem(country, holder)
            listener(country)
        }
    }

    /** Shows the list over [decorView] (the page's window) unless it is up already. */
    fun updateDecor(decorView: View) {
        if (!isShowing) showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
    }
}
