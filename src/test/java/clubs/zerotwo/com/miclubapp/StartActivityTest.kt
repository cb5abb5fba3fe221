package clubs.zerotwo.com.miclubapp

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesWeekExtraServicesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.LaborCheckInActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities.KTClubScheduleAssistanParticipantsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** K1: the launcher loads the club's parameters and leads to each screen. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @get:Rule
    val server = ClubServer()

    private fun start(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.mServiceProgressView).visibility != View.VISIBLE }
        return activity
    }

    @Test
    fun loadsTheClubAndLeadsToEachScreen() {
        server.answerData("siteoption", """[{"IDClub": "1", "NombreClub": "Club Uno", "ColorClub": "#1565C0"}]""")

        val activity = start()

        val title = activity.findViewById<TextView>(R.id.title)
        assertEquals("Club Uno", title.text.toString())
        assertEquals(0xFF1565C0.toInt(), title.currentTextColor)
        assertEquals("#1565C0", (RuntimeEnvironment.getApplication() as ClubApplication).context.infoClub.colorClub)
        val screens = activity.findViewById<LinearLayout>(R.id.screens)
        val expected = listOf(KTClubScheduleAssistanParticipantsActivity::class.java, HotelHousesRequestMenuActivity::class.java,
            HotelHousesWeekExtraServicesActivity::class.java, LaborCheckInActivity::class.java)
        assertEquals(expected.size, screens.childCount)
        expected.forEachIndexed { i, screen ->
            screens.getChildAt(i).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            Robolectric.buildActivity(screen, intent).setup()
        }
    }

    @Test
    fun showsTheErrorAndNoScreenWhenTheClubDoesNotLoad() {
        val activity = start()

        assertEquals(activity.getString(R.string.start_loading_error), activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.screens).childCount)
    }
}
