package base

import android.os.Bundle
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stack.ActivityStack

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** A screen as the app's screens are written: it overrides the base's hooks and records them. */
    class Screen : BaseActivity() {
        val calls = mutableListOf<String>()

        override fun onActivityCreate(savedInstanceState: Bundle?) {
            super.onActivityCreate(savedInstanceState)
            calls += "create"
            setContentView(FrameLayout(this))
        }

        override fun initView(savedInstanceState: Bundle?) {
            super.initView(savedInstanceState)
            calls += "view"
        }

        override fun onSaveState(savedInstanceState: Bundle) {
            calls += "save"
            savedInstanceState.putString("page", "second")
        }

        override fun onRestoreState(savedInstanceState: Bundle) {
            calls += "restore:" + savedInstanceState.getString("page")
        }

        override fun onBackKeyPressed() {
            calls += "back"
            super.onBackKeyPressed()
        }
    }

    @Test
    fun aScreenGoesThroughItsHooksInOrder() {
        val first = Robolectric.buildActivity(Screen::class.java).setup()
        val state = Bundle()
        first.saveInstanceState(state)
        assertEquals(listOf("create", "view", "save"), first.get().calls)

        val again = Robolectric.buildActivity(Screen::class.java).setup(state)
        val screen = again.get()
        assertTrue(ActivityStack.activities.contains(screen))
        screen.onBackPressed()

        assertEquals(listOf("create", "view", "restore:second", "back"), screen.calls)
        assertTrue(screen.isFinishing)
    }

    class Locked : BaseActivity() {
        override fun onSaveState(savedInstanceState: Bundle) {}
        override fun onRestoreState(savedInstanceState: Bundle) {}
        override fun canGoBack() = false
    }

    @Test
    fun aScreenThatCannotGoBackStays() {
        val screen = Robolectric.buildActivity(Locked::class.java).setup().get()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
    }
}
