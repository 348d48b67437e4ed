package com.kl.bizlibrary.ui.fragment.main.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.RecyclerHolder

/** The category panel's list; a page's categories come from its subclass. */
abstract class BaseCategoriesAdapter : RecyclerView.Adapter<RecyclerHolder>() {
    /** Empties the panel, before the page's tabs are built again. */
    abstract fun clearCategories()
}
