package config

import app.account.AccountRepository
import app.strings.AppBootstrap

/** The Google id and Facebook token that the last third-party login left in the settings. */
object ThirdPartyInfo {
    fun getGoogleId(): String? =
        AccountRepository.getInstance().getAppProvider().keyValueStore.getString(AppBootstrap.getLocalizedString(30061), null)

    fun getFacebookToken(): String? =
        AccountRepository.getInstance().getAppProvider().keyValueStore.getString(AppBootstrap.getLocalizedString(30062), null)
}
