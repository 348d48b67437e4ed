package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The list row holder that the app's adapters bind their rows through. */
open class RecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
