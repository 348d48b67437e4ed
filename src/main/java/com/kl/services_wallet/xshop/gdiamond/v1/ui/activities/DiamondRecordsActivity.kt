package com.kl.services_wallet.xshop.gdiamond.v1.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.loginviewmodel.LoginViewModel
import app.stats.StatsItem
import app.strings.AppBootstrap
import app.ui.recycler.RecyclerHolder
import base.BaseActivity
import com.kl.bizlibrary.ui.loading.RBLoadingView
import glide.ImageLoader

/**
 * The diamond records (recharges and spending), newest first, as the server lists them.
 */
class DiamondRecordsActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val adapter = RecordAdapter()
    private lateinit var loading: RBLoadingView

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_diamond_records)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_back_title).text = AppBootstrap.getLocalizedString(60221)
        val list = findViewById<RecyclerView>(R.id.rv_diamond_records)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loading = findViewById(R.id.diamond_records_loading)
        loading.setOnRetryListener { viewModel.requestLogin() }
        viewModel.loginResult.observe(this) { hasData ->
            adapter.submit(viewModel.items.toList())
            if (hasData) loading.showContent() else loading.showError()
        }
        loading.showLoading()
        viewModel.requestLogin()
    }

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onRestoreState(savedInstanceState: Bundle) {}

    private class RecordAdapter : RecyclerView.Adapter<RecyclerHolder>() {
        private var items: List<StatsItem> = emptyList()

        fun submit(list: List<StatsItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
            RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_record, parent, false))

        override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.record_label).text = item.label
            holder.itemView.findViewById<TextView>(R.id.record_time).text = item.time
            holder.itemView.findViewById<TextView>(R.id.record_money).text = item.money
            ImageLoader.loadUrl(holder.itemView.findViewById(R.id.record_icon), item.url)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DiamondRecordsActivity::class.java))
        }
    }
}
