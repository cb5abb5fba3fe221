/*
 * Robolectric tests for two hotel houses screens: the request menu, which starts three request
 * flows for a result, and the week extra services screen, which edits the week held in the
 * HotelHousesModuleContext singleton. The club info written before each test gives the menu its
 * action bar title and its card tint. The extra services tests set the singleton's selected week
 * before building the activity, because the screen reads its choices from that week and writes
 * them back on continue. The singleton outlives a single test, so each test sets the week
 * explicitly, even when the value is null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubServer
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate.HotelHousesChangeDateMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express.HotelHousesExpressMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade.HotelHousesUpgradeReservationsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hotel houses request menu; the week's extra services. */
@RunWith(RobolectricTestRunner::class)
class HotelHousesScreensTest {

    @get:Rule
    val server = ClubServer()

    private val app = RuntimeEnvironment.getApplication() as ClubApplication

    @Before
    fun club() {
        app.context.writeInfoClub(ClubInformation().apply { colorClub = "#1565C0"; name = "Club" })
    }

    @Test
    fun menuShowsItsTitlesAndStartsEachFlowWithItsRequestCode() {
        val menu = Robolectric.buildActivity(HotelHousesRequestMenuActivity::class.java).setup().get()

        assertEquals("Club", menu.actionBar!!.title)
        assertEquals(menu.getString(R.string.hotel_houses_request_title_menu), menu.findViewById<TextView>(R.id.title).text)
        // Card id, expected activity and request code for each flow; the codes run 1112, 1113 and
        // 1114 in card order.
        val flows = listOf(
            Triple(R.id.changeRelative, HotelHousesChangeDateMonthActivity::class.java, 1112),
            Triple(R.id.expressRelative, HotelHousesExpressMonthActivity::class.java, 1113),
            Triple(R.id.upgradeRelative, HotelHousesUpgradeReservationsActivity::class.java, 1114))
        for ((card, flow, code) in flows) {
            val view = menu.findViewById<CardView>(card)
            // The tint is the club colour #1565C0 as opaque ARGB, 0xFF1565C0. That literal is a
            // Long in Kotlin, so toInt() wraps it to the negative Int that a colour int is.
            assertEquals(0xFF1565C0.toInt(), view.backgroundTintList!!.defaultColor)
            view.performClick()
            // Reading the next started activity takes it off the shadow's queue, so each pass of
            // the loop sees only the launch made by its own click.
            val started = shadowOf(menu).nextStartedActivityForResult
            assertEquals(flow.name, started.intent.component!!.className)
            assertEquals(code, started.requestCode)
            // Each flow is registered and opens.
            Robolectric.buildActivity(flow, started.intent).setup()
        }
        assertEquals(menu.getString(R.string.hotel_houses_request_upgrade), menu.findViewById<TextView>(R.id.titleUpgrade).text)
    }

    private fun extraServices(week: HotelHousesWeekSection?): Activity {
        HotelHousesModuleContext.getInstance().selectedWeek = week
        return Robolectric.buildActivity(HotelHousesWeekExtraServicesActivity::class.java).setup().get()
    }

    private fun Activity.radio(id: Int) = findViewById<RadioButton>(id)

    @Test
    fun weekChoicesShowStayExclusiveAndContinueWritesThem() {
        // hasNaniService is null on purpose, because the screen must show a null value as No
        // checked.
        val week = HotelHousesWeekSection().apply { hasCleanService = true; hasNaniService = null; observations = "Crib" }
        val screen = extraServices(week)

        assertTrue(screen.radio(R.id.radioCleanYes).isChecked)
        assertFalse(screen.radio(R.id.radioCleanNo).isChecked)
        assertFalse(screen.radio(R.id.radioNaniYes).isChecked)
        assertTrue(screen.radio(R.id.radioNaniNo).isChecked)
        assertEquals("Crib", screen.findViewById<EditText>(R.id.observationEdit).text.toString())
        assertEquals(screen.getString(R.string.hotel_houses_extra_services_companion), screen.findViewById<TextView>(R.id.companionTitle).text)

        // Each Yes/No pair behaves as one exclusive group: clicking No clears Yes, and clicking
        // companion Yes leaves companion No unchecked.
        screen.radio(R.id.radioCleanNo).performClick()
        screen.radio(R.id.radioCompanionYes).performClick()
        assertFalse(screen.radio(R.id.radioCleanYes).isChecked)
        assertFalse(screen.radio(R.id.radioCompanionNo).isChecked)
        assertTrue(screen.radio(R.id.radioCompanionYes).isChecked)
        screen.findViewById<EditText>(R.id.observationEdit).setText("Late arrival")
        screen.findViewById<Button>(R.id.continueBtn).performClick()

        // Continue edits the selected week in place rather than storing a new object, so the
        // caller's reference sees the choices.
        assertSame(week, HotelHousesModuleContext.getInstance().selectedWeek)
        assertEquals(false, week.hasCleanService)
        // Nani was null and never touched, yet it comes back false, so an unchecked Yes is written
        // as false.
        assertEquals(false, week.hasNaniService)
        assertEquals(true, week.hasCompanionService)
        assertEquals("Late arrival", week.observations)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun continueWithoutSelectedWeekDoesNothing() {
        // With no week selected, continue neither finishes nor sets a result, so the code stays at
        // the default RESULT_CANCELED and the null in the singleton is not replaced.
        val screen = extraServices(null)
        screen.radio(R.id.radioCleanYes).performClick()
        screen.findViewById<Button>(R.id.continueBtn).performClick()

        assertFalse(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertNull(HotelHousesModuleContext.getInstance().selectedWeek)
    }
}
