/*
 * Checks the reservation client against the stubbed server. It covers the booking flow from
 * services and elements down to hours, caddies and filters, the checks that answer yes or no, the
 * member and employee reservation lists, and form posts with payment calls. Several answers are
 * nested JSON under Horas, Elementos, Auxiliares or ElementosFecha. The tests count the typed
 * items with filterIsInstance to show that the client flattens the groups into one result.
 * postingFormsAndPayments stores a session token first, so its posts can be expected to carry
 * TokenSesion=s9.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiConfig
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiExtraParams
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResField
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement
import clubs.zerotwo.com.miclubapp.wrappers.reservations.maps.ClubResDateMapElement
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.springframework.util.LinkedMultiValueMap

/** Booking a reservation, my reservations and the employee schedule, posting forms and payments. */
@RunWith(RobolectricTestRunner::class)
class ReservationClientTest : ClientTest() {

    /**
     * Shared date that many calls below both pass and expect back among their parameters.
     */
    private val date = "2026-03-01"
    /**
     * Two groups: the first holds two empty hour objects, the second none. Each call answered with
     * this shape must yield exactly 2 items, so an empty group adds nothing.
     */
    private val hours = """[{"Horas": [{}, {}]}, {"Horas": []}]"""

    @Test
    fun bookingAReservation() {
        list("getservicios", ClubResService::class.java, "d7", "res", "IDSocio=77") { client.getServices("d7", "res") }
        list("getelementos", ClubResElement::class.java, "from=fr", "servicio=sv") { client.getElements("sv", "fr") }
        val filter = ClubResFilterElementDate().apply { id = "f1"; typeSearch = "ts" }
        list("getfechasdisponiblesservicio", ClubResService::class.java, "3", "fr", "g1", "sv", date, "el", "f1", "ts") {
            client.getDates("sv", "fr", date, "el", filter, "g1", "3").data
        }
        list("getfiltroelementoportexto", ClubResFilterElementDate::class.java, date, "sv", "txt", "3") {
            client.getFilterElementInDatesByTextReservation(date, "sv", "txt", "3").data
        }
        list("getfiltroelementoporboton", ClubResFilterElementDate::class.java, date, "sv", "3") { client.getFilterElementInDatesByListReservation(date, "sv", "3").data }
        // The same nine expected values serve both the elements-by-date call and the map call
        // below on the same action.
        val turns = arrayOf("sv", "el", "2", date, "g1", "3", "fr", "fo", "ft")
        // The answer nests two inner lists, [{}, {}] and [], and adds a second entry without
        // ElementosFecha. Only 2 ClubResDateElement come out, so the empty list and the bare entry
        // contribute none.
        assertEquals(2, call("getdisponiblidadelementoservicio", """[{"ElementosFecha": [[{}, {}], []]}, {}]""", *turns) {
            client.getElementsDate("sv", "el", 2, date, "g1", "3", "fr", "fo", "ft")
        }.filterIsInstance<ClubResDateElement>().size)
        // Same action and parameters as the call above, but decoded as a map element and checked
        // on its first item.
        first("getdisponiblidadelementoservicio", ClubResDateMapElement::class.java, *turns) { client.getMapElementsDate("sv", "el", 2, date, "g1", "3", "fr", "fo", "ft") }
        list("getcampos", ClubGolfCourseResElement::class.java, "anyDate=$date", "servicioId=sv", "groupSelected=g1") { client.getGolfCourses("sv", "g1", date) }
        // The group argument g1 is sent as IDSocio=g1. The 2 hours come from the first group of
        // hours.
        assertEquals(2, call("getdisponiblidadelemento", hours, "3", "sv", "svc", "el", "IDSocio=g1") {
            client.getHoursElementService("sv", "svc", "el", "g1", "3")
        }.filterIsInstance<ClubResHour>().size)
        // Here the size is asserted on the whole result with no type filter, so it holds only the
        // two hours.
        assertEquals(2, call("gethoradisponible", hours, "3", "sv", date, "2", "svc") { client.getHoursWithoutElementService("sv", date, 2, "svc", "3") }.size)
        list("gethoras", ClubResHour::class.java, "sv", date, "g1") { client.getHoursService("sv", date, "g1") }
        // Same two-group shape as hours, read by both the hour-based and the golf element calls.
        val elements = """[{"Elementos": [{}, {}]}, {"Elementos": []}]"""
        assertEquals(2, call("getdisponiblidadfechahora", elements, "g1", "sv", date, "10:00") {
            client.getElementsHourService("sv", date, "10:00", "g1")
        }.filterIsInstance<ClubResElement>().size)
        assertEquals(2, call("getdisponibilidadcampo", elements, "g1", "sv", date, "10:00") {
            client.getElementsGolfService("sv", date, "10:00", "g1")
        }.filterIsInstance<ClubGolResHourTeeElement>().size)
        list("getsociosclub", ClubMember::class.java, "g1", "3", "Ana", "Paz", "123", "S") { client.getClubMembersFilter("Ana", "Paz", "123", "g1", "3", "S") }
        assertTrue(call("verificarsociogrupo", "null", "g1", "sv", date, "10:00") { client.isUserValidableForAdd("sv", date, "10:00", "g1") })
        assertEquals(2, call("getauxiliares", """[{"Auxiliares": [{}, {}]}]""", "q", "c2", date, "Fecha", "typeValue=S", "g1", "md") {
            client.getAssistantsService("c2", date, "Fecha", true, "q", "g1", "md")
        }.filterIsInstance<ClubReservationAssistant>().size)
        list("getmodalidades", ClubReservationMode::class.java, "c2", "act") { client.getModes("act", "c2") }
        one("getbeneficiarios", ClubReservationMember::class.java, "act", "fd", "vl", "hl", "c2") { client.getBeneficiaries("c2", "act", "fd", "vl", "hl") }
        list("gettiporeserva", ClubResTurnType::class.java, "tk", "es", "15", "3") { client.getReservationsTurn("es", "15", "3", "tk") }
        list("getserviciosadicionales", ServiceCharacteristics::class.java, "es", "sv", "r1", "t1", "tk", "IDSocio=d1") {
            client.getCharacteristicsServiceReservation("sv", "r1", "t1", "d1", "es", "tk")
        }
        first("getconfiguracionreservas", ClubReservationConfig::class.java, "IDSocio=77") { client.reservationConfig }
        list("getcategoriasreservas", ClubSection::class.java, "IDSocio=77") { client.sectionsReservations }
        list("getclubesasociadosreserva", ClubAssociatedReservation::class.java, "IDSocio=77") { client.clubesAssociatedReservations }
        // The answer is a single object, not a list, and its two Horas entries become 2
        // ClubResDateHours.
        assertEquals(2, call("gethorasreserva", """{"Horas": [{}, {}]}""", date, "ar", "2", "m1", "flt") {
            client.getReservationDateHoursFilters(date, "ar", "flt", "2", "m1")
        }.filterIsInstance<ClubResDateHours>().size)
        list("getticketsdescuentoservicio", TicketDiscount::class.java, "c2", "tk1", "sv") { client.getTicketsServiceReservation("sv", "tk1", "c2") }
        list("getcamposinvitadoexterno", ClubField::class.java, "c2", "tk1", "sv") { client.getExternalGuestFieldsService("sv", "tk1", "c2") }
        list("getinvitadosexternosreservas", ClubResGuestPrev::class.java, "2", "r1", "code", "m1") { client.getPreviusExternalGuestReservation("r1", "code", "2", "m1") }
        // Eight arguments, with the result's status taken from the server's flag. A "null" body
        // gives true.
        assertTrue(call("verificarcodigocortesiareservas", "null", "r1", "code", date, "10:00", "2", "m1", "k1", "300") {
            client.validateCodeReservationExternalGuest("r1", date, "10:00", "2", "m1", "300", "k1", "code")
        }.status)
        list("getcamposreservaparaeditar", ClubResField::class.java, "r1", date, "10:00", "IDSocio=77") { client.getFieldsEditionReservation("r1", date, "10:00") }
        list("getcaddiesdisponibles", ServiceCaddie::class.java, "cd", date, "08:00", "10:00", "cat", "2", "grp", "IDSocio=carry") {
            client.getCadiesServiceReservation(date, "08:00", "10:00", "cat", "2", "grp", "carry", "cd")
        }
        list("getcategoriascaddies", ServiceCategoryCaddie::class.java, "crs", date, "08:00", "IDSocio=10:00") { client.getCategoriesCadies(date, "08:00", "10:00", "crs") }
        // The filter list takes the action name as its argument.
        list("getfiltros", ClubGeneralFilter::class.java, "IDSocio=77") { client.getFilter("getfiltros") }
    }

    @Test
    fun bookingRulesAnswerYesNoAndBlankFilters() {
        // A refusal with a message makes the check throw. The expected message below is the server
        // text with a leading space, " Ya tiene reserva".
        server.answer("verificarsociogrupo", """{"status": false, "message": "Ya tiene reserva", "data": null}""")
        val error = assertThrows(ClubServiceClient.ServerDataException::class.java) { client.isUserValidableForAdd("sv", date, "10:00", "g1") }
        assertEquals(" Ya tiene reserva", error.message)
        // An empty answer does not throw; the check then returns false.
        server.answer("verificarsociogrupo", "")
        assertFalse(client.isUserValidableForAdd("sv", date, "10:00", "g1"))
        // false becomes typeValue=N, and an empty Auxiliares list is accepted.
        call("getauxiliares", """[{"Auxiliares": []}]""", "typeValue=N") { client.getAssistantsService("c2", date, "Fecha", false, "q", "g1", "md") }
        // A null filter still sends filterObjnull and filterObjnull2, both empty.
        list("getfechasdisponiblesservicio", ClubResService::class.java, "filterObjnull=", "filterObjnull2=") { client.getDates("sv", "fr", date, "el", null, "g1", "3").data }
        one("getbeneficiarios", ClubReservationMember::class.java, "field=", "value=", "holeField=") { client.getBeneficiaries("c2", "act") }
    }

    @Test
    fun myReservationsAndTheEmployeeSchedule() {
        list("getreservasocio", ClubMyReservation::class.java, "77") { client.getReservations(act, "77") }
        list("getreservasocioinvitado", ClubMyReservation::class.java, "77") { client.getReservationsInGroup(act, "77") }
        // Looking up one reservation reuses the getreservasocio action and only adds the id r1.
        list("getreservasocio", ClubMyReservation::class.java, "77", "r1") { client.getReservationById(act, "77", "r1") }
        list("getlistaesperareservasocio", ClubMyReservationWaitingList::class.java, "77") { client.getReservationsWaitingList(act, "77") }
        list("getreservaasociada", ClubMyReservation::class.java, "as1", "ac1", "ac2") { client.getAssociatedReservations("ac2", "as1", "ac1") }
        one("gethistorialmisreservas", ClubMyResRecord::class.java, "IDSocio=77") { client.myReservationRecords }
        // The employee lookup also uses getreservasocio, with three values of its own instead of a
        // member id.
        first("getreservasocio", ClubMyReservation::class.java, "q1", "ta", "an") { client.getReservationEmployeeById(act, "q1", "ta", "an") }
        // The schedule is asked for between a start and an end date.
        list("getagenda", ClubSchedule::class.java, date, "2026-03-07") { client.getSchedule(act, date, "2026-03-07") }
    }

    /**
     * Each key gets the value "v-" plus the key, so "Campo" must reach the server as
     * Campo=v-Campo.
     */
    private fun form(vararg pairs: String) = LinkedMultiValueMap<String, String>().apply { pairs.forEach { add(it, "v-$it") } }

    /**
     * Unlike the other test classes, this list also expects Dispositivo and TokenSesion=s9. The s9
     * is present only because the first line of postingFormsAndPayments stores it.
     */
    private val general = arrayOf("IDClub=1", "AppVersion=57", "Dispositivo=Android", "TipoApp=Socio", "TokenID=test-token", "TokenSesion=s9")

    @Test
    fun postingFormsAndPayments() {
        // Must run before the posts, since every post below is expected to send this session
        // token.
        app.context.writeSessionToken(ClubMember().apply { sessionToken = "s9" })
        // Builds a fresh form per call, holding Campo and the given action.
        val post = { action: String -> form("Campo").apply { add("action", action) } }
        assertTrue(call("setreserva", "null", "Campo=v-Campo", *general) { client.sendPostAction(act, post("setreserva")) }.status)
        assertEquals("POST", server.last("setreserva").method)
        // This variant adds the member id IDSocio=77 to the form and general parameters.
        call("setinvitado", "null", "Campo=v-Campo", "IDSocio=77", *general) { client.sendPostActionUserGeneralparams(post("setinvitado")) }
        // Each payment post decodes an empty object as data into its own response type.
        assertTrue(call("setpagoevento", "{}", *general) { client.sendPostPayEventAction(act, post("setpagoevento")) }.data is PayResponse)
        assertTrue(call("setcaddie", "{}", *general) { client.sendPostPayCaddieAction(post("setcaddie")) }.data is CaddiePreReservationResponse)
        assertTrue(call("setinvitadosexcel", "{}", *general) { client.sendPostGuestList(post("setinvitadosexcel")) }.data is ExcelGroupGuestResponse)
        assertTrue(call("setpagoreserva", "{}", *general) { client.sendPostPayAction(act, post("setpagoreserva")) }.data is PayReservationRes)
        // The four validation calls answer with a "null" body and are judged by the status flag.
        // Their ids are sent as bare values.
        assertTrue(call("validapagoreserva", "null", "cl", "r1") { client.validatePayReservation(act, "r1", "cl") }.status)
        assertTrue(call("validapagodomicilio", "null", "ok", "o1", "cl", "IDSocio=rs") { client.validatePayDelivery("o1", "rs", "ok", "cl") }.status)
        assertTrue(call("validapagoevento", "null", "cl", "ev", "r1") { client.validatePayEvent("ev", "r1", "cl") }.status)
        assertTrue(call("validapagoreservahotel", "null", "ue", "r1") { client.validatePayHotel(act, "r1", "ue") }.status)
        // Sends the reservation id and member id, and decodes the empty data to
        // PayReservationLaterReservation.
        assertTrue(call("getparametrospagoreserva", "{}", "r1", "IDSocio=77") { client.getDataPayReservation("r1") }.data is PayReservationLaterReservation)
        first("getconfiguracionpago", PayPaGoConfig::class.java) { client.pgConfig }
        refused("getconfiguracionpago") { client.pgConfig }
        // The config carries one extra parameter, and getWompiPaysFonts is expected to send it as
        // Referencia=ref1 alongside the member and general values.
        val wompi = PayWompiConfig().apply { extraParams.add(PayWompiExtraParams().apply { key = "Referencia"; value = "ref1" }) }
        list("getfuentespagowompi", PayWompiFont::class.java, "Referencia=ref1", "IDSocio=77", *general) { client.getWompiPaysFonts(wompi) }
    }
}
