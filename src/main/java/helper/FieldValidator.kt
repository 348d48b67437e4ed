package helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Watches input fields and tells a screen whether every one of them has content. */
class FieldValidator private constructor() {

    interface Listener {
        fun setNextEnabled(isAllHasContent: Boolean)
    }

    /** Reports at once and after every change of any field. */
    fun bind(listener: Listener, fields: List<TextView>) {
        val report = { listener.setNextEnabled(fields.all { !it.text.isNullOrEmpty() }) }
        for (field in fields) {
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = report()
            })
        }
        report()
    }

    object Singleton {
        private val instance = FieldValidator()
        fun get(): FieldValidator = instance
    }
}
