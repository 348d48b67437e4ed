/*
 * Builds a fixed two-level menu of localized group titles and hands it to observers. loadItems
 * calls buildItems and posts the fresh list through the event holder exposed as items, so a screen
 * calls loadItems and then reacts to what arrives on items. buildItems can also be called directly
 * to get the same list synchronously. isFeatureOn only forwards a query to the FeatureConfig
 * singleton and shares no state with the menu.
 */
package app.viewmodel2

import app.model.MenuGroupItem
import feature.FeatureConfig
import androidx.lifecycle.ViewModel
import app.strings.AppBootstrap
import event.MutableEvent

class MenuViewModel : ViewModel() {
    private val mutableItems = MutableEvent<List<MenuGroupItem>>()
    /**
     * Exposes the same holder instance that loadItems posts to, not a separate read-only view of
     * it.
     */
    val items = mutableItems

    fun isFeatureOn(): Boolean {
        return FeatureConfig.getInstance().isFeatureOn()
    }

    /**
     * Each call builds a new list, so repeated calls post equal but distinct lists rather than
     * reusing one.
     */
    fun loadItems() {
        mutableItems.postValue(buildItems())
    }

    /**
     * Entry ids follow the parent id times ten plus the position counted from one, so group 3's
     * second entry is 3 * 10 + 2 = 32. The four groups are added in id order, 1 to 4.
     */
    fun buildItems(): MutableList<MenuGroupItem> {
        val items = mutableListOf<MenuGroupItem>()

        // Top-level groups use level 1, their entries level 2
        items.add(
            MenuGroupItem(
                1,
                AppBootstrap.getLocalizedString(60488),
                1,
                arrayListOf(
                    MenuGroupItem(
                        11,
                        AppBootstrap.getLocalizedString(60489),
                        2,
                        ArrayList()
                    ),
                    MenuGroupItem(
                        12,
                        AppBootstrap.getLocalizedString(60490),
                        2,
                        ArrayList()
                    ),
                    MenuGroupItem(
                        13,
                        AppBootstrap.getLocalizedString(60491),
                        2,
                        ArrayList()
                    ),
                ),
                true
            )
        )

        // Only group 1 passes the fifth constructor argument; this group and the later ones omit
        // it.
        items.add(
            MenuGroupItem(
                2,
                AppBootstrap.getLocalizedString(60492),
                1,
                arrayListOf(
                    MenuGroupItem(
                        21,
                        AppBootstrap.getLocalizedString(60493),
                        2,
                        ArrayList()
                    ),
                    MenuGroupItem(
                        22,
                        AppBootstrap.getLocalizedString(60494),
                        2,
                        ArrayList()
                    )
                )
            )
        )

        items.add(
            MenuGroupItem(
                3,
                AppBootstrap.getLocalizedString(60495),
                1,
                arrayListOf(
                    MenuGroupItem(
                        31,
                        AppBootstrap.getLocalizedString(60496),
                        2,
                        ArrayList()
                    ),
                    MenuGroupItem(
                        32,
                        AppBootstrap.getLocalizedString(60497),
                        2,
                        ArrayList()
                    ),
                    MenuGroupItem(
                        33,
                        AppBootstrap.getLocalizedString(60498),
                        2,
                        ArrayList()
                    )
                )
            )
        )

        // Group 4 gets an empty child list, so it is the only top-level group with no entries.
        items.add(
            MenuGroupItem(
                4,
                AppBootstrap.getLocalizedString(60499),
                1,
                ArrayList()
            )
        )

        return items
    }

}
