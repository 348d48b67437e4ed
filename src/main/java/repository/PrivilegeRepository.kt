package repository

import app.service.ServiceLocator
import checkin.view.CheckInPresenter

/**
 * Whether the daily check-in is open to the user today, which the Me menu marks with a red dot on
 * its check-in entry.
 */
class PrivilegeRepository private constructor() {

    fun hasPrivilege(): Boolean = ServiceLocator.instance.get(CheckInPresenter::class.java).canCheckIn()

    companion object {
        private val shared = PrivilegeRepository()

        fun getShared(): PrivilegeRepository = shared
    }
}
