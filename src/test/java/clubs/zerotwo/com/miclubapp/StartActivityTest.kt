/*
 * Drives StartActivity under Robolectric against a ClubServer. It checks what the activity shows
 * after the siteoption load and after a getsocio login, and which screen each entry in the screens
 * list starts. Every test follows one order: answer the needed actions on the server first, then
 * call start, which waits for the progress view to go away, then enter or logIn, which click and
 * wait for the outcome. The stored club and member outlast a single start, and the login test
 * relies on this.
 */
package clubs.zerotwo.com.miclubapp

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesWeekExtraServicesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.LaborCheckInActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities.KTClubScheduleAssistanParticipantsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleModuleContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

/** The launcher loads the club's parameters, logs the member in and sets each screen going. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /**
     * A fresh server for each test; the getter carries the annotation so JUnit can see the rule.
     */
    @get:Rule
    val server = ClubServer()

    private val app = RuntimeEnvironment.getApplication() as ClubApplication

    private fun start(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The progress view going away marks the club load as finished, whether it succeeded or
        // failed.
        waitFor { activity.findViewById<View>(R.id.mServiceProgressView).visibility != View.VISIBLE }
        return activity
    }

    private fun startWithClub(): StartActivity {
        server.answerData("siteoption", """[{"IDClub": "1", "NombreClub": "Club Uno", "ColorClub": "#1565C0", "LabelUsuario": "Cédula"}]""")
        return start()
    }

    /** Clicks the launcher's entry i and waits for the screen it starts. */
    private fun enter(activity: StartActivity, i: Int): android.content.Intent {
        activity.findViewById<LinearLayout>(R.id.screens).getChildAt(i).performClick()
        // peek leaves the intent queued; nextStartedActivity then takes it, so the next call waits
        // for a new start.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun logIn(activity: StartActivity): TextView {
        activity.findViewById<EditText>(R.id.loginUser).setText("ana")
        activity.findViewById<EditText>(R.id.loginPassword).setText("clave1")
        activity.findViewById<View>(R.id.loginButton).performClick()
        val member = activity.findViewById<TextView>(R.id.member)
        // Non-empty text covers both a member's name and a refusal message.
        waitFor { member.text.isNotEmpty() }
        return member
    }

    @Test
    fun loadsTheClubAndLeadsToEachScreen() {
        // An empty agenda is enough for the schedule entry to open its screen.
        server.answerData("getagenda", "[]")

        val activity = startWithClub()

        val title = activity.findViewById<TextView>(R.id.title)
        assertEquals("Club Uno", title.text.toString())
        // The club colour #1565C0 with full alpha.
        assertEquals(0xFF1565C0.toInt(), title.currentTextColor)
        assertEquals("#1565C0", app.context.infoClub.colorClub)
        assertEquals("Cédula", activity.findViewById<EditText>(R.id.loginUser).hint.toString())
        val screens = activity.findViewById<LinearLayout>(R.id.screens)
        val expected = listOf(KTClubScheduleAssistanParticipantsActivity::class.java, HotelHousesRequestMenuActivity::class.java,
            HotelHousesWeekExtraServicesActivity::class.java, LaborCheckInActivity::class.java)
        // One entry per screen, in the order of expected, schedule first.
        assertEquals(expected.size, screens.childCount)
        expected.forEachIndexed { i, screen ->
            val intent = enter(activity, i)
            assertEquals(screen.name, intent.component!!.className)
            // Building each screen from its intent checks that it starts without throwing.
            Robolectric.buildActivity(screen, intent).setup()
        }
    }

    @Test
    fun showsTheErrorAndNoScreenWhenTheClubDoesNotLoad() {
        // With no siteoption answer, the server replies with a false envelope.
        val activity = start()

        assertEquals(activity.getString(R.string.start_loading_error), activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.screens).childCount)
    }

    @Test
    fun aLoginShowsTheMemberAndKeepsItForTheNextStart() {
        val member = """{"IDSocio": "77", "Nombre": "Ana Torres", "TokenSesion": "s1"}"""
        // The member JSON travels Base64-encoded inside a JSON string value.
        server.answerData("getsocio", "\"" + Base64.getEncoder().encodeToString(member.toByteArray()) + "\"")

        assertEquals("Ana Torres", logIn(start()).text.toString())

        // The login request carries its fields as Base64 JSON in the data parameter.
        val sent = JSONObject(String(Base64.getDecoder().decode(server.last("getsocio").params["data"])))
        assertEquals("ana", sent.getString("Usuario"))
        assertEquals("clave1", sent.getString("Clave"))
        assertEquals("77", app.context.getMemberInfo(null).idMember)
        // A second launch shows the stored member without logging in again.
        assertEquals("Ana Torres", start().findViewById<TextView>(R.id.member).text.toString())
    }

    @Test
    fun aRefusedLoginShowsTheServersMessage() {
        server.answer("getsocio", """{"status": false, "message": "Clave incorrecta", "data": null}""")

        assertEquals("Clave incorrecta", logIn(start()).text.toString())
        // A refused login stores no member.
        assertNull(app.context.getMemberInfo(null))
    }

    @Test
    fun theScheduleEntryLoadsTodaysAgendaThenOpensPresence() {
        server.answerData("getagenda", """[{"Hora": "08:00", "IDSocio": "77", "IDReserva": "501"},
            {"Hora": "09:00", "IDSocio": "78", "IDReserva": "502"}]""")

        val intent = enter(startWithClub(), 0)

        assertEquals(KTClubScheduleAssistanParticipantsActivity::class.java.name, intent.component!!.className)
        // day carries the current date as yyyy-MM-dd.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), server.last("getagenda").params["day"])
        val sections = ScheduleModuleContext.getInstance().scheduleHoursList!!
        // Sections keep the server's order, each pairing a member with a reservation.
        assertEquals(listOf("77" to "501", "78" to "502"), sections.map { it.idMember to it.idReservation })
    }

    @Test
    fun aFailedAgendaShowsItsMessageAndOpensNothing() {
        server.answer("getagenda", """{"status": false, "message": "Sin agenda", "data": null}""")
        val activity = startWithClub()

        activity.findViewById<LinearLayout>(R.id.screens).getChildAt(0).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }

        assertEquals("Sin agenda", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The failed load starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theWeekEntryHandsAWeekThatContinueFills() {
        val module = HotelHousesModuleContext.getInstance()
        // The module is a singleton that outlives a test, so its week is cleared first.
        module.selectedWeek = null
        val activity = startWithClub()

        val screen = Robolectric.buildActivity(HotelHousesWeekExtraServicesActivity::class.java, enter(activity, 2)).setup().get()
        screen.findViewById<View>(R.id.radioCleanYes).performClick()
        // Continue stores a week that carries the clean-service choice.
        screen.findViewById<View>(R.id.continueBtn).performClick()

        val week = module.selectedWeek!!
        assertEquals(true, week.hasCleanService)
        enter(activity, 2)
        // Entering again keeps the very same week object rather than building a new one.
        assertSame(week, module.selectedWeek)
    }
}
