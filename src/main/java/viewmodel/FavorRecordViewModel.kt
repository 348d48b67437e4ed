package viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * The favourites screen's manage state, under the names that screen reads it by: manage mode,
 * select-all, whether anything is selected, and [allCheckedLiveData], a select-all state the
 * pages report back (the screen shows its opposite on the check box).
 */
class FavorRecordViewModel : RecordViewModel() {
    private val allCheckedReport = MutableLiveData<Boolean>()

    fun manageLiveData(): MutableLiveData<Boolean> = getManageMode()
    fun checkAllLiveData(): MutableLiveData<Boolean> = getAllChecked()
    fun selectedLiveData() = getHasSelection()
    fun allCheckedLiveData(): MutableLiveData<Boolean> = allCheckedReport
}
