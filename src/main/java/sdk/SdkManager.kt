// Stand-in for the game SDK that the game list starts: its maker is unknown and it can't be had,
// so it does nothing but keep the context it is given.
package sdk

import android.content.Context

object SdkManager {

    var context: Context? = null; private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
