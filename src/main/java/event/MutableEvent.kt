package event

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that view models post their results and state changes to; screens observe it.
 */
class MutableEvent<T> : MutableLiveData<T>()
