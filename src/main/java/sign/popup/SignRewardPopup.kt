/*
 * Builds a popup that shows a title, four rule lines and bonus texts above a vertical list of
 * ContinuousSignItem rows. Construction inflates the layout, sets up the window, binds the views
 * and attaches a RewardAdapter. Callers then fill the list with setRewardList and show the popup
 * with showAtLocation2.
 */
package sign.popup

import sign.R
import adapter.RewardAdapter
import item.ContinuousSignItem
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.strings.AppBootstrap

class SignRewardPopup(context: Context) : PopupWindow(context) {

    lateinit var tvTitle: TextView
    lateinit var tvRule1: TextView
    lateinit var tvRule2: TextView
    lateinit var tvRule3: TextView
    lateinit var tvRule4: TextView
    lateinit var tvDay: TextView
    lateinit var tvBonus: TextView
    lateinit var tvBonusIcon: TextView
    lateinit var rvExtraBonus: RecyclerView
    lateinit var rewardAdapter: RewardAdapter
    /**
     * Holds a copy of the last non-null list given to setRewardList and starts empty.
     */
    @JvmField var rewardList: MutableList<ContinuousSignItem> = ArrayList()

    /**
     * Every lateinit view and rewardAdapter is assigned here, so the other methods can use them
     * right after construction.
     */
    init { initViews(context) }

    fun initViews(context: Context) {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.popup_layout, null)
        contentView = inflate
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is
        // only as tall as its content.
        width = -1
        height = -2
        // These two settings let the popup take input and close on a touch outside it.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvTitle       = inflate.findViewById(R.id.tvTitle)
        tvRule1       = inflate.findViewById(R.id.tvRule1)
        tvRule2       = inflate.findViewById(R.id.tvRule2)
        tvRule3       = inflate.findViewById(R.id.tvRule3)
        tvRule4       = inflate.findViewById(R.id.tvRule4)
        tvDay         = inflate.findViewById(R.id.tvDay)
        tvBonus       = inflate.findViewById(R.id.tvBonus)
        tvBonusIcon   = inflate.findViewById(R.id.tvBonusIcon)
        rvExtraBonus  = inflate.findViewById(R.id.rvExtraBonus)

        tvTitle.text      = AppBootstrap.getLocalizedString(60533)
        tvRule1.text      = AppBootstrap.getLocalizedString(60537)
        tvRule2.text      = AppBootstrap.getLocalizedString(60538)
        tvRule3.text      = AppBootstrap.getLocalizedString(60539)
        tvRule4.text      = AppBootstrap.getLocalizedString(60540)
        tvDay.text        = AppBootstrap.getLocalizedString(60541)
        tvBonusIcon.text  = AppBootstrap.getLocalizedString(60543)
        tvBonus.text      = AppBootstrap.getLocalizedString(60542)

        // The adapter starts with null data, so rows appear only after setRewardList.
        rewardAdapter = RewardAdapter(context, R.layout.item_view_popup, null)
        rvExtraBonus.adapter = rewardAdapter
        rvExtraBonus.layoutManager = LinearLayoutManager(context)
    }

    /**
     * A null list leaves rewardList unchanged but still goes to the adapter, so the two may then
     * differ.
     */
    fun setRewardList(continuousSignRewardList: List<ContinuousSignItem>?) {
        if (continuousSignRewardList != null) {
            rewardList.clear()
            rewardList.addAll(continuousSignRewardList)
        }
        rewardAdapter.setData(continuousSignRewardList)
    }

    /**
     * Places the popup at the bottom of the window that holds parent, with no offset.
     */
    fun showAtLocation2(parent: View) { showAtLocation(parent, Gravity.BOTTOM, 0, 0) }
}
