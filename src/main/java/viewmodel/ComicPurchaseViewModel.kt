package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.purchase.paging.ComicPurchaseDataSource
import app.records.ComicPurchaseItem
import kotlinx.coroutines.flow.Flow

/** The unlocked comics, 20 a page; [loading] turns true once the first page has loaded. */
class ComicPurchaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    val pagingData: Flow<PagingData<ComicPurchaseItem>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { ComicPurchaseDataSource(loading::postValue) }
            .flow.cachedIn(viewModelScope)
}
