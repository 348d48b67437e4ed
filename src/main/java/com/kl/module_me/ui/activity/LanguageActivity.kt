package com.kl.module_me.ui.activity

import android.os.Bundle
import base.BaseActivity

/** The language page that the settings list opens for a row of type 3 (no row builds one yet). */
class LanguageActivity : BaseActivity() {
    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onRestoreState(savedInstanceState: Bundle) {}
}
