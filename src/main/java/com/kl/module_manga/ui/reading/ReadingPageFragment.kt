package com.kl.module_manga.ui.reading

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.R
import com.kl.bizlibrary.architecture.BaseExtFragment
import viewmodel.MangaBookViewModel

/**
 * The reader's page mode: one page of the chapter at a time, turned sideways. Display type 2 turns
 * the pages from right to left.
 */
class ReadingPageFragment : BaseExtFragment() {
    private val adapter = ReadingPagesAdapter(false)
    private var translateEnabled = false
    private var displayType = 1
    private var bookId = ""

    private val viewModel: MangaBookViewModel
        get() = ViewModelProvider(requireActivity()).get(MangaBookViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_manga_reading_page

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.reading_pager)
        pager.layoutDirection = if (displayType == 2) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        pager.adapter = adapter
        reload()
    }

    fun setDisplayType(displayType: Int) {
        this.displayType = displayType
    }

    fun setBookId(bookId: String) {
        this.bookId = bookId
    }

    fun setTranslateEnabled(enabled: Boolean) {
        translateEnabled = enabled
    }

    /** Shows the view model's chapter from its first page. */
    fun reload() {
        if (view == null) return
        refreshTranslate()
        view?.findViewById<ViewPager2>(R.id.reading_pager)?.setCurrentItem(0, false)
    }

    /** Shows the pages again with the current translation setting. */
    fun refreshTranslate() {
        if (view == null) return
        adapter.submit(viewModel.chapter, translateEnabled, viewModel.translateLanguage)
    }
}
