/*
 * Robolectric tests for the schedule presence screen. Before each test the club, member 77 and two
 * schedule sections are put in place. On start, the activity sends one getreservasocio request per
 * section in ScheduleModuleContext, with that section's member and reservation ids, and adds a
 * card to parentReservations for each successful answer. Answers arrive asynchronously, so every
 * check waits with waitFor. The send button posts setasistenciareserva with the member's
 * attendance, the comment and each guest's flag, and the server's message is shown in a dialog.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.activities

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubServer
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.waitFor
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleModuleContext
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** Schedule presence, one request per section, a card per reservation, presence post. */
@RunWith(RobolectricTestRunner::class)
class KTClubScheduleAssistanParticipantsActivityTest {

    @get:Rule
    val server = ClubServer()

    /**
     * One reservation with two guests. A guest shows NombreExterno when it is not empty and
     * NombreSocio otherwise, so the names read Luis and Maria.
     */
    private val reservation = """[{"IDReserva": "501", "Socio": "Ana", "Invitados": [
        {"NombreSocio": "Luis", "NombreExterno": ""}, {"NombreSocio": "Pepe", "NombreExterno": "Maria"}]}]"""

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as ClubApplication
        app.context.writeInfoClub(ClubInformation().apply { colorClub = "#1565C0"; name = "Club" })
        app.context.writeMemberInfo(ClubMember().apply { idMember = "77" })
        // Two sections mean two requests and two cards, and both requests get the same stubbed
        // answer.
        ScheduleModuleContext.getInstance().scheduleHoursList =
            mutableListOf(KTClubScheduleSection("10", "501"), KTClubScheduleSection("11", "502"))
    }

    private fun start(): LinearLayout {
        val activity = Robolectric.buildActivity(KTClubScheduleAssistanParticipantsActivity::class.java).setup().get()
        return activity.findViewById(R.id.parentReservations)
    }

    private fun card(list: LinearLayout, i: Int) = list.getChildAt(i)
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun eachSectionIsRequestedAndShownAsACardWithItsGuests() {
        server.answerData("getreservasocio", reservation)

        val list = start()
        // Waits on both the request count and the card count, because the requests go out before
        // the cards are added.
        waitFor { server.requests("getreservasocio").size == 2 && list.childCount == 2 }

        // Compared as a set, because the test does not rely on the order in which the two requests
        // reach the server.
        val asked = server.requests("getreservasocio").map { it.params["IDSocio"] to it.params["IDReserva"] }.toSet()
        assertEquals(setOf("10" to "501", "11" to "502"), asked)
        // Both answers carry the same reservation, so the numbers in the headers come from the
        // order in which the cards were added, starting at 1.
        assertEquals("Reservation 1", text(card(list, 0), R.id.reservationTextHeader))
        assertEquals("Reservation 2", text(card(list, 1), R.id.reservationTextHeader))
        assertEquals("Ana", text(card(list, 0), R.id.title3))
        val guests = card(list, 0).findViewById<LinearLayout>(R.id.parentGuest)
        assertEquals(2, guests.childCount)
        assertEquals("Luis", text(guests.getChildAt(0), R.id.title3))
        assertEquals("Maria", text(guests.getChildAt(1), R.id.title3))
        assertTrue(guests.getChildAt(1).findViewById<CheckBox>(R.id.checkbox).isChecked)
        // The guests title shows when the reservation has guests; the last test covers the case
        // without guests.
        assertEquals(View.VISIBLE, card(list, 0).findViewById<View>(R.id.title1).visibility)
    }

    @Test
    fun sendPostsCheckCommentAndGuestFlagsAndShowsTheServerMessage() {
        server.answerData("getreservasocio", reservation)
        server.answer("setasistenciareserva", """{"status": false, "message": "Ya registrada", "data": null}""")
        val list = start()
        waitFor { list.childCount == 2 }
        val item = card(list, 0)
        // Both guests start checked, and clicking the second clears it, so the posted Invitados
        // flags read true and then false.
        item.findViewById<CheckBox>(R.id.checkUser).isChecked = true
        item.findViewById<EditText>(R.id.setComment).setText("Llegó tarde")
        item.findViewById<LinearLayout>(R.id.parentGuest).getChildAt(1).findViewById<CheckBox>(R.id.checkbox).performClick()

        item.findViewById<View>(R.id.sendbutton).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }

        val post = server.last("setasistenciareserva")
        assertEquals("POST", post.method)
        assertEquals("501", post.params["IDReserva"])
        // A checked member box is sent as "S" in Asistio.
        assertEquals("S", post.params["Asistio"])
        assertEquals("Llegó tarde", post.params["Comentario"])
        val guests = JSONArray(post.params["Invitados"])
        assertTrue(guests.getJSONObject(0).getBoolean("Asistio"))
        assertFalse(guests.getJSONObject(1).getBoolean("Asistio"))
        // The dialog shows the server's message even though the status was false.
        assertEquals("Ya registrada", shadowMessage())
    }

    /**
     * Reads the message of the most recent alert dialog through its shadow.
     */
    private fun shadowMessage() =
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun aFailedAnswerAddsNoCardAndAReservationWithoutGuestsHidesTheirTitle() {
        // Every getreservasocio call fails here, so this first activity must end with no cards.
        server.answer("getreservasocio", """{"status": false, "message": "No existe", "data": null}""")
        val failed = start()
        waitFor { server.requests("getreservasocio").size == 2 }

        // A new answer for the second activity: one reservation with no Invitados.
        server.answerData("getreservasocio", """[{"IDReserva": "501", "Socio": "Ana"}]""")
        val list = start()
        waitFor { list.childCount == 2 }
        // the failed answers came first, so they have been handled by now
        assertEquals(0, failed.childCount)
        assertEquals(View.GONE, card(list, 0).findViewById<View>(R.id.title1).visibility)
        assertEquals(0, card(list, 0).findViewById<LinearLayout>(R.id.parentGuest).childCount)
    }
}
