/*
 * Covers three steps of a schedule slot. Gson reads the server's hour JSON into
 * ScheduleHourServer, and convertToSectionable turns it into a KTClubScheduleSection. The section
 * then decides whether its presence button applies. ScheduleHolder.setData binds a section to the
 * inflated cell and routes its clicks to a listener. The holder test binds one holder several
 * times, so each setData call must reset the views and click targets rather than keep those of the
 * previous section.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.adapters.ScheduleHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection.ElementType
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleHourServer
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.KTReservationMember
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The schedule section from the server's JSON, its rules and its cell. */
@RunWith(RobolectricTestRunner::class)
class ScheduleCellTest {

    private fun hour(json: String) = Gson().fromJson(json, ScheduleHourServer::class.java).convertToSectionable()

    @Test
    fun serverHourConvertsToASectionWithItsFlagsAndElementType() {
        // "S" and "N" become true and false, and TipoElementoAdicionalAsignar "TEXTO" selects
        // ElementType.TEXT.
        val section = hour("""{"Hora": "08:00", "Socio": "Ana", "IDSocio": "10", "IDReserva": "501",
            "Disponible": "S", "PermiteReservarUsuario": "N", "MostrarBotonCumplida": "S",
            "MostrarBotonElementoAdicionalAsignar": "S", "LabelBotonElementoAdicionalAsignar": "Caddie",
            "ElementosAdicionalParaAsignar": [{}], "Inscritos": [{"IDReserva": "9"}], "TipoElementoAdicionalAsignar": "TEXTO"}""")

        assertEquals("08:00", section.hour)
        assertEquals("10", section.idMember)
        assertEquals("501", section.idReservation)
        assertTrue(section.available)
        assertFalse(section.allowUserReservation)
        assertTrue(section.allowIsPresentButton)
        assertTrue(section.allowAddExtraObjectBtn)
        assertEquals("Caddie", section.labelExtraObjectBtn)
        assertEquals(1, section.extraElements.size)
        assertEquals("9", section.usersRegistered[0].idReservation)
        assertEquals(ElementType.TEXT, section.elementType)

        // Any other element type falls back to SELECTOR, a missing Disponible reads as false, and
        // missing lists come out empty, not null.
        val bare = hour("""{"TipoElementoAdicionalAsignar": "otro"}""")
        assertEquals(ElementType.SELECTOR, bare.elementType)
        assertFalse(bare.available)
        assertTrue(bare.extraElements.isEmpty() && bare.usersRegistered.isEmpty())
    }

    @Test
    fun presentButtonFallsBackToAGuestsReservation() {
        // A section for member 10 with no reservation id of its own. Its only registered member
        // has an empty reservation id, and that does not enable the button.
        val section = KTClubScheduleSection("10", null).apply {
            allowIsPresentButton = true
            usersRegistered.add(KTReservationMember(""))
        }
        assertFalse(section.isAllowIsPresentButton)

        // A registered member with reservation 9 is enough to enable the button, even though the
        // section's own reservation id stays null.
        section.usersRegistered.add(KTReservationMember("9"))
        assertTrue(section.isAllowIsPresentButton)
        assertNull(section.idReservation)

        // The stored flag still gates the result: when it is off the button is off, whatever the
        // members hold.
        section.allowIsPresentButton = false
        assertFalse(section.isAllowIsPresentButton)
    }

    /**
     * Records each callback's name together with the section it received, so the test can check
     * both the order of the clicks and which section each click passed.
     */
    private class Clicks : ScheduleHolder.onScheduleHolderListener {
        val seen = mutableListOf<Pair<String, KTClubScheduleSection>>()
        override fun onClickCell(module: KTClubScheduleSection) { seen.add("cell" to module) }
        override fun onClickCellButton1(module: KTClubScheduleSection) { seen.add("1" to module) }
        override fun onClickCellButton2(module: KTClubScheduleSection) { seen.add("2" to module) }
        override fun onClickCellButton3(module: KTClubScheduleSection) { seen.add("3" to module) }
        override fun onClickCellParent(module: KTClubScheduleSection) { seen.add("parent" to module) }
    }

    @Test
    fun setDataShowsHourNameOrAvailabilityAndTheRightButtonsAndReportsClicks() {
        val context = RuntimeEnvironment.getApplication()
        val holder = ScheduleHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_cell, null))
        val clicks = Clicks()
        val free = KTClubScheduleSection("10", "501").apply {
            name = ""; available = true; allowUserReservation = true; allowIsPresentButton = true
        }

        holder.setData("#1565C0", free, clicks)

        assertEquals(View.GONE, holder.title1.visibility)
        // With no name, the third title shows the Available text, coloured with the colour string
        // passed to setData.
        assertEquals("Available", holder.title3.text.toString())
        assertEquals(Color.parseColor("#1565C0"), holder.title3.currentTextColor)
        assertEquals(View.VISIBLE, holder.button1.visibility)
        assertEquals(View.VISIBLE, holder.button2.visibility)
        assertEquals(View.GONE, holder.button3.visibility)
        assertEquals(Color.WHITE, (holder.parentLayout.background as ColorDrawable).color)

        // A taken slot with a name. Buttons 1 and 2 stay hidden here although allowUserReservation
        // is true, while the extra-element button shows.
        val taken = KTClubScheduleSection().apply {
            hour = "09:00"; name = "Ana"; allowAddExtraObjectBtn = true; allowUserReservation = true
        }
        holder.setData("#1565C0", taken, clicks)

        assertEquals("09:00", holder.title1.text.toString())
        assertEquals("Ana", holder.title3.text.toString())
        assertEquals(context.getColor(R.color.gray_stronk), holder.title3.currentTextColor)
        assertEquals(context.getColor(R.color.gray_schedule), (holder.parentLayout.background as ColorDrawable).color)
        assertEquals(View.GONE, holder.button1.visibility)
        assertEquals(View.GONE, holder.button2.visibility)
        // With labelExtraObjectBtn unset, button 3 shows the default Add element text. Setting the
        // label and binding again replaces that text, and a null colour string is accepted.
        assertEquals("Add element", holder.button3.text.toString())
        taken.labelExtraObjectBtn = "Caddie"
        holder.setData(null, taken, clicks)
        assertEquals("Caddie", holder.button3.text.toString())

        // Clicks made after the rebinding reach the listener with the taken section, not with the
        // free section bound first.
        listOf(holder.parentLayout, holder.button1, holder.button2, holder.button3).forEach { it.performClick() }
        assertEquals(listOf("cell", "1", "2", "3"), clicks.seen.map { it.first })
        assertTrue(clicks.seen.all { it.second === taken })
    }
}
