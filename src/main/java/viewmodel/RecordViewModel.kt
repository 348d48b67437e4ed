package viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The manage state a record screen shares with its pages: whether manage mode is on and whether
 * select-all is checked. The screen reaches them as getManageMode/getAllChecked, the pages as
 * editMode/allChecked (and emptyState/errorState). Select-all is the one selection the screen
 * hears of, so [getHasSelection] follows it while manage mode is on.
 */
open class RecordViewModel : ViewModel() {

    @get:JvmName("editModeLive")
    val editMode = MutableLiveData(false)

    @get:JvmName("allCheckedLive")
    val allChecked = MutableLiveData(false)

    val emptyState: MutableLiveData<Boolean> get() = editMode
    val errorState: MutableLiveData<Boolean> get() = allChecked

    private val hasSelection = MediatorLiveData(false).apply {
        val update = { _: Boolean -> value = editMode.value == true && allChecked.value == true }
        addSource(editMode, update)
        addSource(allChecked, update)
    }

    fun getManageMode(): MutableLiveData<Boolean> = editMode
    fun getAllChecked(): MutableLiveData<Boolean> = allChecked
    fun getHasSelection(): MediatorLiveData<Boolean> = hasSelection
}
