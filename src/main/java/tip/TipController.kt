package tip

import event.MutableEvent

/** Whether the rank list shows its share tip; the list screen observes [visible]. */
object TipController {
    val visible = MutableEvent<Boolean>()

    fun setVisible(show: Boolean) {
        visible.postValue(show)
    }
}
