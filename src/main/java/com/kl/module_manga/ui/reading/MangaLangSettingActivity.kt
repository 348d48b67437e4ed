package com.kl.module_manga.ui.reading

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.callback.MangaRepository
import app.strings.AppBootstrap
import app.ui.recycler.RecyclerHolder
import base.BaseActivity

/**
 * The translation languages that a book's chapters offer; the chosen one is marked. Choosing one
 * keeps it as the reader's translation language and returns RESULT_OK.
 */
class MangaLangSettingActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, requestCode: Int, bookId: String) {
            val intent = Intent(activity, MangaLangSettingActivity::class.java)
            intent.putExtra(AppBootstrap.getRawString(30873), bookId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_manga_lang_setting)
        val bookId = intent.getStringExtra(AppBootstrap.getRawString(30873)) ?: ""
        val languages = MangaRepository.getInstance().getLanguages(bookId)
        val list = findViewById<RecyclerView>(R.id.lang_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
                val row = TextView(parent.context)
                val padding = (16 * parent.resources.displayMetrics.density).toInt()
                row.setPadding(padding, padding, padding, padding)
                row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                return RecyclerHolder(row)
            }

            override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
                val language = languages[position]
                val row = holder.itemView as TextView
                row.text = language
                row.setTextColor(if (language == MangaRepository.getInstance().translateLanguage) Color.rgb(230, 81, 0) else Color.BLACK)
                row.setOnClickListener {
                    MangaRepository.getInstance().translateLanguage = language
                    setResult(RESULT_OK)
                    finish()
                }
            }

            override fun getItemCount(): Int = languages.size
        }
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }
}
