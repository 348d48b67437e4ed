package com.kl.module_me.ui.fragment

/** The Me module's fragments stand on the app's base fragment. */
typealias BaseMeFragment = com.kl.bizlibrary.architecture.BaseExtFragment
