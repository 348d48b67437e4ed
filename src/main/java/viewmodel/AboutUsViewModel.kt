package viewmodel

import androidx.lifecycle.ViewModel
import config.AppConfig

/** The about page: the contacts it lists (label and address), as configured. */
class AboutUsViewModel : ViewModel() {
    val contacts: List<Pair<String, String>> get() = AppConfig.getInstance().contacts
}
