package app.login2

import androidx.lifecycle.ViewModel

/** The start screen's account state: whether a session exists and where the user goes next. */
class UserViewModel : ViewModel()
