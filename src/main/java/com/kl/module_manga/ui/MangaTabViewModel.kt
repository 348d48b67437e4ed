package com.kl.module_manga.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.ChapterList
import app.list.TabListBuilder
import tabmodel.BaseTabViewModel
import app.banner.TabData as TabItem

/**
 * The manga tab's tabs: the home answer's first tab (the home page), then the rank answer's (the
 * rank list, then one per column). [loadState] is true once both answers came and false otherwise.
 */
class MangaTabViewModel : BaseTabViewModel() {
    private val home = TabListBuilder()
    private val columns = ChapterList()
    private val state = MutableLiveData<Boolean>()
    var tabs: List<TabItem> = emptyList()
        private set

    fun loadState(): LiveData<Boolean> = state

    fun refresh() {
        home.loadTabs { homeOk ->
            columns.refresh { ok ->
                tabs = if (homeOk && ok) home.tabs.take(1) + columns.items else emptyList()
                state.postValue(tabs.isNotEmpty())
            }
        }
    }
}
