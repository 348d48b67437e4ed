package app

import android.app.Application

/**
 * The application object that the modules are handed at start-up.
 */
open class App : Application()
