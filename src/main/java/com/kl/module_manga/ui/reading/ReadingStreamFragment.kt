package com.kl.module_manga.ui.reading

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.kl.bizlibrary.architecture.BaseExtFragment
import viewmodel.MangaBookViewModel

/** The reader's stream mode: the chapter's pages one under the other, each at the screen's width. */
class ReadingStreamFragment : BaseExtFragment() {
    private val adapter = ReadingPagesAdapter(true)
    private var translateEnabled = false
    private var bookId = ""

    private val viewModel: MangaBookViewModel
        get() = ViewModelProvider(requireActivity()).get(MangaBookViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_manga_reading_stream

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.reading_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        reload()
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
        view?.findViewById<RecyclerView>(R.id.reading_list)?.scrollToPosition(0)
    }

    /** Shows the pages again with the current translation setting. */
    fun refreshTranslate() {
        if (view == null) return
        adapter.submit(viewModel.chapter, translateEnabled, viewModel.translateLanguage)
    }
}
