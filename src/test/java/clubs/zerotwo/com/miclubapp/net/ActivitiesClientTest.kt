/*
 * Checks, one endpoint at a time, that the client sends the right request for the activity modules
 * and reads the answer into the right wrapper type. Each helper call names the endpoint, the
 * expected answer type, the key=value parameters the request must carry, and a block that makes
 * the client call. call also takes the raw JSON to answer with and returns the client's result.
 * Every request here carries IDSocio=77, except after employee(). After that, the same client
 * methods go to employee endpoints and send IDUsuario=77 instead.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Acknowledgements, caddie requests, raffle reservations, carpool, timetable reservations, ticket books. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesClientTest : ClientTest() {

    /**
     * A fixed date string, passed through unchanged as date or as day depending on the endpoint.
     */
    private val date = "2026-03-01"

    @Test
    fun acknowledgements() {
        first("getconfiguracionreconocimiento", ClubAcknowledgeConfig::class.java, "IDSocio=77") { client.getAcknowledge("77") }
        list("getcategoriareconocimiento", ClubAcknowledgeCategory::class.java, "IDSocio=77", "group=g1") { client.getAcknowledgeCategories("77", "g1") }
        // The argument goes out as memberId, next to the member's own IDSocio.
        list("getgruporeconocimiento", ClubAcknowledgeGroup::class.java, "IDSocio=77", "memberId=tk") { client.getAcknowledgeGroups("tk") }
        list("getreconocimientoenviado", ClubAcknowledgeHistory::class.java, "IDSocio=77") { client.getAcknowledgeHistory("77") }
    }

    @Test
    fun caddieRequests() {
        one("getconfiguracioncaddies", CaddiesRequestConfig::class.java, "IDSocio=77") { client.caddiesConfig }
        list("getclubescaddies", CaddiesRequestClubes::class.java, "IDSocio=77") { client.clubesCaddies }
        list("getservicioscaddies", CaddiesRequestServices::class.java, "clubId=k1", "IDSocio=77") { client.getServicesCaddies("k1") }
        // Arguments map to parameters by name, not by position: the first is serviceId and the
        // second is clubId.
        list("getfechasdisponiblesserviciocaddies", CaddiesRequestDates::class.java, "serviceId=sv", "clubId=k1", "IDSocio=77") { client.getDatesCaddies("sv", "k1") }
        list("getdisponibilidadelementoserviciocaddie", CaddiesRequestHourElement::class.java, "serviceId=sv", "clubId=k1", "date=$date", "IDSocio=77") {
            client.getHourElementsCaddies("sv", "k1", date)
        }
        // Six arguments in order: clubId, serviceId, date, time, employeeId and caddieId.
        list("getcaddiesdisponiblescaddies", CaddiesRequestCaddies::class.java, "clubId=k1", "serviceId=sv", "date=$date", "time=08:00", "employeeId=e1", "caddieId=cd", "IDSocio=77") {
            client.getCaddiesRequest("k1", "sv", date, "08:00", "e1", "cd")
        }
        // stateCaddiesRequest returns a wrapper, so the list under check is its data.
        list("getestadosolicitudcaddierappi", CaddiesStatusRequest::class.java, "IDSocio=77") { client.stateCaddiesRequest.data }
        // getCaddiesMemberReservation sends the date under the name day, not date.
        list("getmisreservascaddiessocio", CaddiesReservationRequest::class.java, "day=$date", "IDSocio=77") { client.getCaddiesMemberReservation(date) }
        one("getmiagendacaddie", CaddiesScheduleCaddie::class.java, "IDSocio=77") { client.caddiesSchedule }
    }

    @Test
    fun caddieEmployeesAskForTheirOwnClubsAndReservations() {
        // After employee(), the same two client calls go to getclubesagendacaddies and
        // getmisreservascaddiesempleado, and they identify the user with IDUsuario=77 instead of
        // IDSocio.
        employee()
        list("getclubesagendacaddies", CaddiesRequestClubes::class.java, "IDUsuario=77") { client.clubesCaddies }
        list("getmisreservascaddiesempleado", CaddiesReservationRequest::class.java, "day=$date", "IDUsuario=77") { client.getCaddiesMemberReservation(date) }
    }

    @Test
    fun raffleReservations() {
        // Raffle services and the user's raffle reservations need only the member id.
        list("getserviciossorteoturnos", ClubRaffleService::class.java, "IDSocio=77") { client.raffleServices }
        list("getfechassorteoturnos", ClubRaffleDate::class.java, "idService=sv", "IDSocio=77") { client.getDatesRaffle("sv") }
        // The arguments Ana, d1 and sv become query, idDate and idService.
        list("getsociossorteosclub", ClubMember::class.java, "query=Ana", "IDSocio=77", "idDate=d1", "idService=sv") { client.getClubMembersRaffleFilter("Ana", "d1", "sv") }
        // The elements come inside an Elementos object, and two empty entries must give two
        // ClubRaffleElement instances.
        assertEquals(2, call("getelementofechasorteoturnos", """{"Elementos": [{}, {}]}""", "IDSocio=77", "idService=sv", "idDate=d1") {
            client.getElementsRaffle("sv", "d1")
        }.filterIsInstance<ClubRaffleElement>().size)
        list("getmisreservasorteoturnos", ClubRaffleMyReservation::class.java, "IDSocio=77") { client.raffleReservationsUser }
    }

    @Test
    fun carpool() {
        one("getconfiguracioncarpool", CarpoolConfig::class.java, "IDSocio=77") { client.carpoolConfig }
        // The move argument passes through as given, here ida.
        list("getviajescarpooldisponibles", CarpoolResponse::class.java, "day=$date", "move=ida", "IDSocio=77") { client.getCarpoolAvalaibles(date, "ida") }
        list("getmisviajespublicadoscarpool", CarpoolResponse::class.java, "IDSocio=77") { client.carpoolMyPublications }
        list("getmisviajessolicitadoscarpool", CarpoolMyRequest::class.java, "IDSocio=77") { client.carpoolMyRequests }
    }

    @Test
    fun timetableReservations() {
        // The submodule argument is sent as moduleID on some endpoints and as idSubModule on
        // others, with the same value sm each time.
        one("getconfiguracionreservahorario", ReservationsTimeTableConfig::class.java, "moduleID=sm", "IDSocio=77") { client.getReservationsTimeTableConfig("sm") }
        list("getserviciosreservahorario", ClubReservationsTimeTableService::class.java, "idCurrentClub=k1", "IDSocio=77", "idSubModule=sm") {
            client.getReservationsTimeTableServices("sm", "k1")
        }
        // The child and reservation lists of the timetable take only the submodule, sent as
        // moduleID.
        list("gethijosreservahorario", ReservationsTimeTableChild::class.java, "moduleID=sm", "IDSocio=77") { client.getReservationsTimeTableChild("sm") }
        list("getmisreservashorario", ReservationsTimeTableMyReservations::class.java, "moduleID=sm", "IDSocio=77") { client.getReservationsTimeTableMyReservations("sm") }
        // The arguments sm, tt and sv become idSubModule, idTimeTable and idService.
        list("gethoraselementosreservahorario", ReservationsTimeTableElements::class.java, "idService=sv", "IDSocio=77", "idSubModule=sm", "idTimeTable=tt") {
            client.getReservationsTimeTableElements("sm", "tt", "sv")
        }
    }

    @Test
    fun ticketBooks() {
        first("getconfiguraciontaloneras", ClubTicketsReservationsConfig::class.java, "IDSocio=77") { client.configServicesTickets }
        // Ticket book services and the account state take no argument beyond the member id.
        list("gettalonerasrevicios", ClubServiceTicket::class.java, "IDSocio=77") { client.servicesTickets }
        list("getestadocuentataloneras", ClubServiceBuyTicket::class.java, "IDSocio=77") { client.servicesTicketsStateAccount }
        // A success answer with null data still yields a status of true.
        assertTrue(call("validapagotalonera", "null", "IDSocio=77", "idTicketBuy=tb") { client.validateTicketBuy("tb") }.status)
        // A refused payment comes back as a result with status false and the server's message, not
        // as an exception.
        server.answer("validapagotalonera", """{"status": false, "message": "Pago rechazado", "data": null}""")
        val refused = client.validateTicketBuy("tb")
        assertFalse(refused.status)
        assertEquals("Pago rechazado", refused.message)
    }
}
