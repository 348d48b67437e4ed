package adapter

import android.view.View

interface AccountItemListener {
    fun onAccountItemClick(view: View, position: Int)
}
