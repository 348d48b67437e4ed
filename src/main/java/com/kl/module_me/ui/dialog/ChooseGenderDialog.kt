package com.kl.module_me.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.R
import app.strings.AppBootstrap

/**
 * The profile page's gender choice: male or female, the current one selected. A tap reports the
 * choice; the page closes the dialog once the change is saved. A choice left open when the page is
 * re-created closes, and the page's row opens it again.
 */
class ChooseGenderDialog() : AppCompatDialogFragment() {

    private var isMale = true

    constructor(activity: Activity, isMale: Boolean) : this() {
        this.isMale = isMale
    }

    interface Listener {
        fun onGenderSelected(isMale: Boolean)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_choose_gender, container, false)
        val male = root.findViewById<TextView>(R.id.gender_male)
        val female = root.findViewById<TextView>(R.id.gender_female)
        male.text = AppBootstrap.getLocalizedString(60361)
        female.text = AppBootstrap.getLocalizedString(60360)
        male.isSelected = isMale
        female.isSelected = !isMale
        male.setOnClickListener { listener?.onGenderSelected(true) }
        female.setOnClickListener { listener?.onGenderSelected(false) }
        return root
    }
}
