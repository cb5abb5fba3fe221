/*
 * Drives LaborCheckInActivity against a ClubServer that answers three actions: the check-in
 * configuration, the member's current state and the extra-shift post. Before each test, a club and
 * member 77 are stored and fine location is granted. open then answers the configuration and an
 * entry-active state, starts the screen, and waits until both items are drawn and requests stop.
 * Tapping an item first goes through GeoCheckActivity, whose result tapAndCheckGps hands back by
 * hand. Only after that does the confirmation or observations dialog appear and post.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubServer
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.waitFor
import clubs.zerotwo.com.miclubapp.StartActivity
import clubs.zerotwo.com.miclubapp.geo.GeoCheckActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.ClubKTExtraHoursLaborActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.activities.LaborCheckInActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dialogs.InputCheckingLaborDialogFragment
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Labour extra-shift check-in, from the start against a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class LaborCheckInExtraHoursFragmentTest {

    @get:Rule
    val server = ClubServer()

    private val app = RuntimeEnvironment.getApplication() as ClubApplication
    private val config = "getconfiguracioncheckinglaboral"
    private val mine = "getmicheckinglaboral"
    private val post = "setcheckinglaboralextra"

    /**
     * Defaults: observations off, buttons blocked and no entry icon; active cells are green,
     * inactive ones red, and a place must be chosen from two.
     */
    private fun configJson(observations: String = "N", block: String = "S", entryIcon: String = "") = """{
        "TextoIntro": "Registre su turno", "LabelObservaciones": "Notas", "PermiteObservaciones": "$observations",
        "ColorActivo": "#00FF00", "ColorInactivo": "#FF0000", "BloquearBotones": "$block",
        "IconoEntradaTurnoExtraActivo": "$entryIcon", "IconoSalidaTurnoExtraInactivo": "",
        "TextoConfirmacionEntradaTurnoExtra": "¿Entrada?", "TextoConfirmacionSalidaTurnoExtra": "¿Salida?",
        "MostrarHorasExtras": "S", "LabelHorasExtras": "Mis horas", "PermiteRegistrarLugarTrabajo": "S",
        "LugarTrabajoObligatorio": "S", "LabelLugarTrabajo": "Lugar",
        "LugaresTrabajo": [{"IDLugarTrabajo": "1", "Nombre": "Bar"}, {"IDLugarTrabajo": "2", "Nombre": "Cocina"}]}"""

    /**
     * S marks the side that is active now, so ("S", "N") means entry is due and exit is not.
     */
    private fun memberJson(entry: String, exit: String) =
        """{"EntradaTurnoExtraActiva": "$entry", "SalidaTurnoExtraActiva": "$exit"}"""

    @Before
    fun logIn() {
        app.context.writeInfoClub(ClubInformation().apply { colorClub = "#1565C0"; name = "Club" })
        app.context.writeMemberInfo(ClubMember().apply { idMember = "77" })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Waits until no request has come for a while and every answer has been handled. */
    private fun settle() {
        // seen starts at -1, so the first round always resets quiet; five unchanged rounds of 40
        // ms, about 200 ms, end the wait.
        var seen = -1
        var quiet = 0
        while (quiet < 5) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(40)
            if (server.requests.size == seen) quiet++ else { seen = server.requests.size; quiet = 0 }
        }
        // One last idle handles any answer that arrived during the final sleep.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Gathers the message of every AlertDialog shown in the test; other dialogs and those without
     * a message are skipped.
     */
    private fun messages() = ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.let { d -> shadowOf(d).message?.toString() } }

    private fun menu(host: Activity) = host.findViewById<LinearLayout>(R.id.menuView)

    /**
     * The cast fails if the cell's background is not a plain ColorDrawable.
     */
    private fun cellColor(host: Activity, index: Int) =
        (menu(host).getChildAt(index).findViewById<View>(R.id.parentColor).background as ColorDrawable).color

    private fun open(configData: String, intent: Intent? = null): Activity {
        server.answerData(config, configData)
        server.answerData(mine, memberJson("S", "N"))
        // With a null intent the screen starts on its own; the first test passes the intent that
        // StartActivity produced.
        val host = Robolectric.buildActivity(LaborCheckInActivity::class.java, intent).setup().get()
        // Two menu children mean both the entry and the exit items are built.
        waitFor { menu(host).childCount == 2 }
        settle()
        return host
    }

    /** Taps the item, runs the GPS check it starts and hands its answer back; gives the check's result code. */
    private fun tapAndCheckGps(host: Activity, item: Int): Int {
        menu(host).getChildAt(item).performClick()
        // The tap must start GeoCheckActivity for a result.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(GeoCheckActivity::class.java.name, request.intent.component!!.className)
        val geo = Robolectric.buildActivity(GeoCheckActivity::class.java, request.intent).setup().get()
        // The check finishes during setup, so its result code is already set.
        assertTrue(geo.isFinishing)
        // Robolectric does not deliver the result by itself, so it is handed to the host here.
        shadowOf(host).receiveResult(request.intent, shadowOf(geo).resultCode, shadowOf(geo).resultIntent)
        ShadowLooper.idleMainLooper()
        return shadowOf(geo).resultCode
    }

    @Test
    fun startLeadsToEntryAndExitItemsInTheirColoursAndTheExtraHoursScreen() {
        server.answerData("siteoption", """[{"IDClub": "1", "NombreClub": "Club", "ColorClub": "#1565C0", "Splash": []}]""")
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val screens = start.findViewById<LinearLayout>(R.id.screens)
        waitFor { screens.childCount > 0 }
        (0 until screens.childCount).map { screens.getChildAt(it) as Button }
            .first { it.text == app.getString(R.string.labor_checkin_screen) }.performClick()

        // The entry icon points at a missing file, so its load fails.
        val host = open(configJson(entryIcon = "file:///no/such/entry.png"), shadowOf(start).nextStartedActivity)

        // The configuration request carries member 77 under the context's user-id key.
        assertEquals("77", server.last(config).params[app.context.keyParamWSUserId])
        assertEquals("Registre su turno", host.findViewById<TextView>(R.id.textIntro).text.toString())
        // In the member state entry is active and so green, while exit is inactive and red.
        assertEquals(0xFF00FF00.toInt(), cellColor(host, 0))
        assertEquals(0xFFFF0000.toInt(), cellColor(host, 1))
        // Blocked buttons: only the active item takes taps.
        assertTrue(menu(host).getChildAt(0).hasOnClickListeners())
        assertFalse(menu(host).getChildAt(1).hasOnClickListeners())
        // The inactive item has no icon: placeholder; the active one's failed load hides its progress.
        val exit = menu(host).getChildAt(1)
        assertEquals(R.drawable.thumbail_empty, shadowOf(exit.findViewById<ImageView>(R.id.image).drawable).createdFromResId)
        assertEquals(View.GONE, exit.findViewById<View>(R.id.progress).visibility)
        waitFor { menu(host).getChildAt(0).findViewById<View>(R.id.progress).visibility == View.GONE }

        val extraHours = host.findViewById<Button>(R.id.extraHoursBtn)
        assertEquals(View.VISIBLE, extraHours.visibility)
        assertEquals("Mis horas", extraHours.text.toString())
        extraHours.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ClubKTExtraHoursLaborActivity::class.java.name, opened.component!!.className)
        // The extra-hours screen takes its title from LabelHorasExtras.
        assertEquals("Mis horas", Robolectric.buildActivity(ClubKTExtraHoursLaborActivity::class.java, opened).setup().get().title)
    }

    @Test
    fun tappingAnItemChecksTheGpsConfirmsPostsShowsTheMessageAndReloads() {
        val host = open(configJson())
        // A known fix lets the check succeed, and these coordinates are posted.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 4.6; longitude = -74.08; time = 1000 })

        assertEquals(Activity.RESULT_OK, tapAndCheckGps(host, 0))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("¿Entrada?", shadowOf(confirm).message.toString())

        // Counted before confirming, so the reload after the post can be detected.
        val configLoads = server.requests(config).size
        server.answer(post, """{"status": true, "message": "Entrada registrada", "data": null}""")
        // After the post the state swaps to exit due, so the two colours should flip.
        server.answerData(mine, memberJson("N", "S"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reload fetches the configuration again and repaints entry red.
        waitFor { server.requests(config).size > configLoads && cellColor(host, 0) == 0xFFFF0000.toInt() }

        assertEquals(0xFF00FF00.toInt(), cellColor(host, 1))
        assertTrue("Entrada registrada" in messages())
        val sent = server.last(post)
        assertEquals("POST", sent.method)
        // Coordinates travel as decimal strings; with observations off and no place chosen, both
        // of those fields go empty.
        assertEquals(listOf("4.6", "-74.08", "Entrada", "", ""),
            listOf("Latitud", "Longitud", "Tipo", "Observaciones", "IDLugarTrabajo").map { sent.params[it] })
    }

    @Test
    fun observationsDialogNeedsTheMandatoryPlaceThenPostsTextAndPlaceWithoutLocation() {
        // block = N leaves the inactive exit item tappable.
        val host = open(configJson(observations = "S", block = "N"))

        // No location on the device: the check cancels and the check-in goes on at 0.0, 0.0.
        assertEquals(Activity.RESULT_CANCELED, tapAndCheckGps(host, 1))
        // The dialog fragment arrives through a pending transaction, which is flushed before the
        // lookup.
        host.fragmentManager.executePendingTransactions()
        val input = host.fragmentManager.findFragmentByTag("dialog_working") as InputCheckingLaborDialogFragment
        val dialog = input.dialog as AlertDialog
        assertEquals("¿Salida?", dialog.findViewById<TextView>(R.id.textMessage).text.toString())
        assertEquals("Notas", dialog.findViewById<TextView>(R.id.labelObservations).text.toString())
        assertEquals("Lugar", dialog.findViewById<TextView>(R.id.labelWorkingPlace).text.toString())
        val places = dialog.findViewById<RadioGroup>(R.id.workingPlacesGroup)
        assertEquals(2, places.childCount)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // With a mandatory place and none picked, the message names the place label, the dialog
        // stays open and nothing is sent.
        assertEquals("You must select Lugar", messages().last())
        assertTrue(dialog.isShowing)
        assertTrue(server.requests(post).isEmpty())

        dialog.findViewById<EditText>(R.id.editObservations).setText("Llegué tarde")
        // The second option carries place id 2.
        places.getChildAt(1).performClick()
        server.answer(post, """{"status": false, "message": "Fuera de la zona", "data": null}""")
        // Counted to show that a refused post triggers no reload.
        val configLoads = server.requests(config).size
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { "Fuera de la zona" in messages() }
        settle()

        // A refusal still closes the dialog.
        assertFalse(dialog.isShowing)
        assertEquals(configLoads, server.requests(config).size)
        val sent = server.last(post)
        // The cancelled check leaves both coordinates at 0.0.
        assertEquals(listOf("0.0", "0.0", "Salida", "Llegué tarde", "2"),
            listOf("Latitud", "Longitud", "Tipo", "Observaciones", "IDLugarTrabajo").map { sent.params[it] })
    }

    @Test
    fun aConfigurationThatFailsToLoadShowsTheErrorAndClearsTheMenu() {
        server.answer(config, """{"status": false, "message": "Sin configuración", "data": null}""")
        server.answerData(mine, memberJson("S", "N"))
        val host = Robolectric.buildActivity(LaborCheckInActivity::class.java).setup().get()
        // A refused configuration shows a generic internal message as well as the server's own.
        waitFor { KTConst.ERROR_INTERNAL_MESSAGE in messages() }
        settle()

        assertTrue("Sin configuración" in messages())
        // The failed load leaves no items in the menu and hides the extra-hours button.
        assertEquals(0, menu(host).childCount)
        assertEquals(View.GONE, host.findViewById<View>(R.id.extraHoursBtn).visibility)
    }
}
