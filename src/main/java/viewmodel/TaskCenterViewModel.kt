package viewmodel

import androidx.lifecycle.ViewModel
import app.checkin.SignInStore
import app.checkin.TaskStore
import app.service.ServiceLocator
import app.wallet.WalletState
import event.MutableEvent
import java.util.concurrent.atomic.AtomicInteger

/**
 * The task centre's state: when its pages can be built, and which tabs carry a badge (tab 0 while
 * today's check-in is open, tabs 1 and 2 while a finished daily or newcomer task waits).
 */
class TaskCenterViewModel : ViewModel() {

    /** The user the task centre was opened for. */
    private var userId: String? = null

    /** Posted once the sign config and the task groups have both answered, after each [loadTasks]. */
    val pagerReady = MutableEvent<Boolean>()

    /** Posted after each [refresh]: true while at least one tab has a badge. */
    val tabBadges = MutableEvent<Boolean>()

    var showBadge0 = false
        private set
    var showBadge1 = false
        private set
    var showBadge2 = false
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun loadTasks() {
        val left = AtomicInteger(2)
        val answered: (Boolean) -> Unit = {
            if (left.decrementAndGet() == 0) pagerReady.postValue(true)
        }
        SignInStore.instance.checkSign(answered)
        TaskStore.instance.fetchTaskGroups(answered)
    }

    fun refresh() {
        TaskStore.instance.fetchTaskList {
            showBadge0 = SignInStore.instance.shouldShowSignIn()
            showBadge1 = TaskStore.instance.hasType0
            showBadge2 = TaskStore.instance.hasType1
            tabBadges.postValue(showBadge0 || showBadge1 || showBadge2)
        }
    }

    /** Has the wallet ask the server for the balances again. */
    fun refreshData() {
        ServiceLocator.getInstance().get(WalletState::class.java).refresh(false)
    }
}
