/*
 * Shows reply entries in a list and opens a detail screen for a tapped entry. When the view is
 * created, it asks the activity-scoped ReplyViewModel to refresh and fills a FeedbackAdapter with
 * whatever ReplyState holds at that moment. It then watches the view model's loaded flag, and each
 * time that flag is true it reloads the list from ReplyState and redraws it. A tap sends the
 * item's position to ReplyShowActivity.
 */
package com.kl.module_me.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter
import com.kl.module_me.ui.activity.ReplyShowActivity
import app.data.json.Promo
import feedback.ui.FeedbackAdapter
import app.res.LayoutRes
import res.Id as ViewIds
import state.ReplyState
import app.strings.AppBootstrap
import viewmodel.ReplyViewModel

class ReplyFragment : BaseMeFragment(), BaseListAdapter.OnItemClickListener {

    /**
     * activityViewModels shares one instance with the host activity, so its loaded state outlives
     * this fragment's view.
     */
    private val viewModel by activityViewModels<ReplyViewModel>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FeedbackAdapter

    private val replyState = ReplyState.create()
    private var replies: List<Promo>? = null

    override fun getLayoutId(): Int = LayoutRes.REPLY_FRAGMENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflateLayout(inflater, container, savedInstanceState)
        setupRecyclerView(view)
        // Must run after setupRecyclerView, because the observer uses the lateinit adapter.
        observeReplies()
        return view
    }

    private fun setupRecyclerView(view: View) {
        viewModel.refresh()
        replies = replyState.getReplies()
        adapter = FeedbackAdapter(requireActivity(), LayoutRes.REPLY_ITEM, replies)
        recyclerView = view.findViewById(ViewIds.RV_REPLY)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter.setOnItemClickListener(this)
    }

    private fun observeReplies() {
        viewModel.loaded.observe(viewLifecycleOwner) { promos ->
            if (promos){
                // If getReplies returns null, the adapter keeps its old data, but the list is
                // still redrawn.
                replyState.getReplies()?.let {  adapter.updateData(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        val intent = Intent(requireActivity(), ReplyShowActivity::class.java)
        // Only the position is passed, so the receiving activity must resolve the item itself.
        intent.putExtra(AppBootstrap.getLocalizedString(30943), position)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.refresh()
    }

}
