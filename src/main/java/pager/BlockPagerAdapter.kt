package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.welromex.BrowsePagerAdapter
import blockcontent.UserBlockContentDto
import ui.blockedcontent.BlockedContentViewModel

/**
 * The block list's pages, one per content type of the browse tabs (comics, videos); each lists
 * the content the user blocked of its type (its first page).
 */
class BlockPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        BlockListPage().apply { arguments = Bundle().apply { putInt(TYPE, BrowsePagerAdapter.getPageTypes()[position]) } }

    /** One content type's blocked items. */
    class BlockListPage : Fragment() {
        private val items = mutableListOf<UserBlockContentDto>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val viewModel = ViewModelProvider(this)[BlockedContentViewModel::class.java]
            viewModel.setMode(requireArguments().getInt(TYPE))
            val list = RecyclerView(inflater.context)
            list.layoutManager = LinearLayoutManager(inflater.context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = items[position].title
                }
            }
            viewModel.pages.observe(viewLifecycleOwner) { (_, result) ->
                if (result.isSuccess) {
                    items += result.data?.data.orEmpty()
                    list.adapter?.notifyDataSetChanged()
                }
            }
            viewModel.loadNextPage()
            return list
        }
    }

    companion object {
        private const val TYPE = "type"
    }
}
