/*
 * Login screen that hides the toolbar, saves and restores no state, and sets no layout itself.
 */
package com.kl.services_login.ui

import android.os.Bundle
import base.BaseActivity

class LoginActivity : BaseActivity() {
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }
}
