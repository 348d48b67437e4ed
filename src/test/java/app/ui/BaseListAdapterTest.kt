package app.ui

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseListAdapterTest {

    /** A list adapter as the app's are written: rows inflated from its layout, bound through RecyclerHolder. */
    class NamesAdapter(context: Context, names: List<String>) :
        BaseListAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
            RecyclerHolder(inflate(parent, layoutResId))

        override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = data[position]
        }
    }

    @Test
    fun theListShowsOneBoundRowPerItem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = NamesAdapter(activity, listOf("first", "second"))
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.childCount)
        val texts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
        assertEquals(listOf("first", "second"), texts)
    }
}
