package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.browse.BrowseItem
import app.browse.ComicBrowseListDataSource
import app.browse.GalleryBrowseListDataSource
import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.WelroMexMergeData

/** Pages a browse-history source into the history list's rows. */
internal fun browseFlow(
    scope: CoroutineScope,
    pageSize: Int,
    source: () -> PagingSource<Int, BrowseItem>
): Flow<PagingData<WelroMexMergeData>> =
    Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize), pagingSourceFactory = source).flow
        .map { page -> page.map(WelroMexMergeData::from) }
        .cachedIn(scope)

/**
 * The browse history's comic rows ([browseRecords], [needRefresh] set once a page has loaded) and
 * gallery rows ([pagingData], [loadingState]).
 */
class BrowseViewModel : ViewModel() {
    val needRefresh = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()

    val browseRecords: Flow<PagingData<WelroMexMergeData>>? =
        browseFlow(viewModelScope, AppConfig.holder.get().comicPageSize()) {
            ComicBrowseListDataSource(object : ComicBrowseListDataSource.LoadCallback {
                override fun onDataLoaded(result: Boolean) = needRefresh.postValue(result)
            })
        }

    val pagingData: Flow<PagingData<WelroMexMergeData>>? =
        browseFlow(viewModelScope, AppConfig.holder.get().galleryPageSize()) {
            GalleryBrowseListDataSource(object : GalleryBrowseListDataSource.LoadCallback {
                override fun onDataLoaded(result: Boolean) = loadingState.postValue(result)
            })
        }
}
