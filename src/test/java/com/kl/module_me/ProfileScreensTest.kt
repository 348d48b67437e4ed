package com.kl.module_me

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.session.UserSession
import com.kl.module_me.ui.activity.CountryListActivity
import com.kl.module_me.ui.activity.InformationActivity
import com.kl.module_me.ui.activity.NameActivity
import com.kl.module_me.MeTestSupport.Companion.USER_INFO_UPDATE
import country.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile page and the pages it opens: nickname, country, gender. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private lateinit var t: MeTestSupport

    @Before
    fun setUp() {
        t = MeTestSupport()
    }

    @After
    fun tearDown() = t.close()

    private fun rowValue(list: RecyclerView, position: Int): String {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(app.R.id.info_value).text.toString()
    }

    @Test
    fun aNewNicknameIsRefusedWhenEmptyAndHandedToTheProfilePageOtherwise() {
        val name = Robolectric.buildActivity(NameActivity::class.java).setup().visible().get()
        val confirm = name.findViewById<TextView>(app.R.id.tvConfirm)

        confirm.performClick()
        assertNull(shadowOf(name).nextStartedActivity)
        assertTrue(ShadowToast.showedToast(""))

        name.findViewById<EditText>(app.R.id.etName).setText("Night Reader")
        confirm.performClick()

        val started = shadowOf(name).nextStartedActivity
        assertEquals(InformationActivity::class.java.name, started.component!!.className)
        assertEquals("Night Reader", started.extras!!.getString(""))
    }

    @Test
    fun aChosenCountryIsSavedAndShownOnTheProfilePage() {
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().visible()
        val rows = info.get().findViewById<RecyclerView>(app.R.id.rvInfo2)
        // No change animation: the clock stands still here, so it would keep the old row on screen.
        rows.itemAnimator = null
        assertEquals("France", rowValue(rows, 2))

        // The profile page opens the list with the current code and source 1 (one key while the
        // string table is not loaded, so the source is what arrives).
        val open = Intent(t.app, CountryListActivity::class.java).putExtra("", "FR").putExtra("", 1)
        val list = Robolectric.buildActivity(CountryListActivity::class.java, open).setup().visible().get()
        val countries = list.findViewById<RecyclerView>(app.R.id.rv_country_list)
        countries.measure(0, 0)
        countries.layout(0, 0, 1080, 20000)
        val japan = country.CountryRepository.getCountries().indexOfFirst { it.code == "JP" }
        countries.scrollToPosition(japan)
        countries.layout(0, 0, 1080, 20000)
        countries.findViewHolderForAdapterPosition(japan)!!.itemView.performClick()
        list.findViewById<TextView>(app.R.id.tv_right).performClick()

        val back = shadowOf(list).nextStartedActivity
        assertEquals(InformationActivity::class.java.name, back.component!!.className)
        assertEquals("JP", (back.getSerializableExtra("") as Country).code)
        assertTrue(list.isFinishing)

        t.answer(USER_INFO_UPDATE, "true")
        info.newIntent(back)
        t.waitFor("the saved country") { AccountRepository.instance.getServerData()!!.countryCode == "JP" && rowValue(rows, 2) == "Japan" }
        val sent = t.bodyOf(USER_INFO_UPDATE)
        assertEquals("12345678", sent.getString("token"))
        assertEquals("JP", sent.getJSONObject("userInfo").getString("countryCode"))
    }

    @Test
    fun aFailedSaveLeavesTheProfileAsItWas() {
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().visible()
        val rows = info.get().findViewById<RecyclerView>(app.R.id.rvInfo2)
        t.fail(USER_INFO_UPDATE, 1201)

        info.newIntent(Intent(t.app, InformationActivity::class.java).putExtra("", Country("DE", "Germany", null, 0)))

        t.waitFor("the request") { t.sent(USER_INFO_UPDATE) }
        Thread.sleep(200)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("FR", AccountRepository.instance.getServerData()!!.countryCode)
        assertEquals("France", rowValue(rows, 2))
    }

    @Test
    fun choosingAGenderSavesItAndClosesTheChoice() {
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().visible().get()
        val rows = info.findViewById<RecyclerView>(app.R.id.rvInfo2)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val dialog = info.supportFragmentManager.fragments.filterIsInstance<com.kl.module_me.ui.dialog.ChooseGenderDialog>().single()
        t.answer(USER_INFO_UPDATE, "true")

        dialog.requireView().findViewById<TextView>(app.R.id.gender_female).performClick()

        t.waitFor("the saved gender") { info.supportFragmentManager.fragments.none { it is com.kl.module_me.ui.dialog.ChooseGenderDialog } }
        assertEquals(1, t.bodyOf(USER_INFO_UPDATE).getJSONObject("userInfo").getInt("gender"))
        assertEquals(1, AccountRepository.instance.getServerData()!!.gender)
    }

    @Test
    fun aGenderChoiceOpenWhenTheScreenTurnsClosesAndOpensAgainFromItsRow() {
        val controller = Robolectric.buildActivity(InformationActivity::class.java).setup().visible()
        fun genderRow(): View {
            val rows = controller.get().findViewById<RecyclerView>(app.R.id.rvInfo2)
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 2000)
            return rows.findViewHolderForAdapterPosition(0)!!.itemView
        }
        genderRow().performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        controller.recreate()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        val info = controller.get()
        assertTrue(info.supportFragmentManager.fragments.none { it is com.kl.module_me.ui.dialog.ChooseGenderDialog })
        genderRow().performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        t.answer(USER_INFO_UPDATE, "true")
        info.supportFragmentManager.fragments.filterIsInstance<com.kl.module_me.ui.dialog.ChooseGenderDialog>().single()
            .requireView().findViewById<TextView>(app.R.id.gender_female).performClick()
        t.waitFor("the saved gender") { info.supportFragmentManager.fragments.none { it is com.kl.module_me.ui.dialog.ChooseGenderDialog } }
        assertEquals(1, AccountRepository.instance.getServerData()!!.gender)
    }

    @Test
    fun aBirthdayChosenOnTheWheelIsSaved() {
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().visible().get()
        val rows = info.findViewById<RecyclerView>(app.R.id.rvInfo2)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 2000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        t.answer(USER_INFO_UPDATE, "true")

        picker.findViewById<TextView>(app.R.id.tvConfirm).performClick()

        assertFalse(picker.isShowing)
        // The saved profile reaches the page, so no answer is still on its way when the test ends.
        t.waitFor("the saved birthday") {
            t.sent(USER_INFO_UPDATE) && AccountRepository.instance.getServerDataLiveData().value === AccountRepository.instance.getServerData()
        }
        assertTrue(t.bodyOf(USER_INFO_UPDATE).getJSONObject("userInfo").has("birthday"))
    }
}
