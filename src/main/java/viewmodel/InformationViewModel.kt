package viewmodel

import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.model.user.UserInfoUpdateParams
import app.strings.AppBootstrap
import event.MutableEvent
import model.UserUpdateRequest

/**
 * Saves the profile page's changes. A saved change is also written into the stored profile, which
 * is posted again so the screens re-read it; the user live data then says whether the save worked.
 */
class InformationViewModel : ViewModel() {

    private val userLive = MutableEvent<Boolean>()

    fun getUserLiveData(): MutableEvent<Boolean> = userLive

    /** The trailing icon of the profile rows. */
    fun getDefaultIcon(): Int = app.R.drawable.ic_arrow

    /** 0 is male, anything else female. */
    fun getGenderText(gender: Int): String = AppBootstrap.getLocalizedString(if (gender == 0) 60361 else 60360)

    fun saveUserInfo(request: UserUpdateRequest) {
        val userInfo = UserInfoUpdateParams.UserInfo().apply {
            avatar = request.avatar
            nickName = request.name
            gender = request.gender
            birthday = request.birthday
            countryCode = request.countryCode
        }
        ApiService.updateUserInfo(userInfo) { result ->
            val repository = AccountRepository.instance
            val profile = repository.getServerData()
            if (result.isSuccess && profile != null) {
                request.name?.let { profile.nickname = it }
                request.birthday?.let { profile.birthday = it }
                request.countryCode?.let { profile.countryCode = it }
                profile.gender = request.gender
                repository.mutableServerData.postValue(profile)
            }
            userLive.postValue(result.isSuccess)
        }
    }
}
