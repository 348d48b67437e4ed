package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.browse.GalleryBrowseListDataSource
import app.config.AppConfig
import kotlinx.coroutines.flow.Flow
import model.WelroMexMergeData

/**
 * The browse history's second tab: the rows of the gallery/video history page (request "125"),
 * with [reloadFlag] set when a page has loaded.
 */
class BrowseRecordViewModel : ViewModel() {
    val reloadFlag = MutableLiveData<Boolean>()

    val pagingFlow: Flow<PagingData<WelroMexMergeData>>? =
        browseFlow(viewModelScope, AppConfig.holder.get().galleryPageSize()) {
            GalleryBrowseListDataSource(object : GalleryBrowseListDataSource.LoadCallback {
                override fun onDataLoaded(result: Boolean) = reloadFlag.postValue(result)
            })
        }
}
