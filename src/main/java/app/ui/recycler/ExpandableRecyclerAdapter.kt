package app.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** Base of the app's list adapters. */
abstract class ExpandableRecyclerAdapter<VH : RecyclerHolder?> : RecyclerView.Adapter<VH>() {

    /** Inflates a row layout into the list without attaching it. */
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
