package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.purchase.paging.VideoPurchaseDataSource
import app.records.VideoPurchaseItem
import kotlinx.coroutines.flow.Flow

/** The unlocked videos, 20 a page; [loading] turns true once the first page has loaded. */
class VideoPurchaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    val pagingData: Flow<PagingData<VideoPurchaseItem>>? =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { VideoPurchaseDataSource(loading::postValue) }
            .flow.cachedIn(viewModelScope)
}
