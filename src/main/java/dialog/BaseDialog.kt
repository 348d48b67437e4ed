package dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.R

/** A dialog in the app's dialog style; subclasses set their content in onCreate. */
open class BaseDialog(context: Activity) : AppCompatDialog(context, R.style.AppDialog)
