package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bean.ListItemBean
import app.config.AppConfig
import app.favor.ComicFavorPagingSource
import app.favor.FavorPagingSource
import app.favor.GalleryFavorPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * The favourites pages' lists, shared by the pages of the favourites screen: galleries
 * ([pagingData]) and comics ([comicPagingData]); each refresh event turns true once its first page
 * has loaded.
 */
class FavorShareViewModel : ViewModel() {
    private val galleryLoaded = MutableLiveData<Boolean>()
    private val comicLoaded = MutableLiveData<Boolean>()

    private fun pages(source: () -> FavorPagingSource): Flow<PagingData<ListItemBean>> =
        Pager(PagingConfig(AppConfig.getInstance().pageSize, initialLoadSize = AppConfig.getInstance().pageSize), pagingSourceFactory = source)
            .flow.cachedIn(viewModelScope)

    private val gallery = pages { GalleryFavorPagingSource(galleryLoaded::postValue) }
    private val comics = pages { ComicFavorPagingSource(comicLoaded::postValue) }

    fun pagingData(): Flow<PagingData<ListItemBean>>? = gallery
    fun refreshEvent(): MutableLiveData<Boolean> = galleryLoaded
    fun comicPagingData(): Flow<PagingData<ListItemBean>> = comics
    fun comicRefreshEvent(): MutableLiveData<Boolean> = comicLoaded
}
