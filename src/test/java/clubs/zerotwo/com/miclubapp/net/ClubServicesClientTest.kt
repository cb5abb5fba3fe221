/*
 * Checks that the service client's delivery, hotel, school exit, club exchange, poll, voting and
 * valet calls each post their action once with the expected parameters and parse the answer into
 * the expected type. Read calls go through list, first and one. Calls that answer only a status
 * are fed a null data payload through call, and the test asserts on the returned status. The hotel
 * posting calls get a form built by form, and their checks also demand the general fields, which
 * the form does not hold, so they are added on the way. Two refused history calls show the
 * server's message reaching the caller as ServerDataException.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.springframework.util.LinkedMultiValueMap

/** Deliveries, hotel, school exit authorisations, club exchanges, polls and voting, valet parking. */
@RunWith(RobolectricTestRunner::class)
class ClubServicesClientTest : ClientTest() {

    /**
     * This value is passed both to the calls and to the expected parameters, so every date must be
     * forwarded verbatim.
     */
    private val date = "2026-03-01"
    /**
     * These are the fields expected on each posted hotel form besides its own. They are not in the
     * map that form builds, so the client adds them before sending.
     */
    private val general = arrayOf("IDClub=1", "TipoApp=Socio", "TokenID=test-token")

    /**
     * A minimal form holding the action plus one field, Campo=c1, which the checks require to
     * reach the server unchanged next to the general fields.
     */
    private fun form(action: String) = LinkedMultiValueMap<String, String>().apply { add("action", action); add("Campo", "c1") }

    @Test
    fun deliveries() {
        // getProducts uses generic names: the delivery id goes as key_param_type_id, the date as
        // key_param_type_value and the member as IDSocio.
        list("getproductosdomicilio", ProductCategory::class.java, "key_param_type_id=d1", "IDSocio=77", "key_param_type_value=$date") { client.getProducts("d1", "77", date) }
        list("getrestaurantesdomicilio", DeliveryRestaurant::class.java, "IDSocio=77") { client.getRestaurantsDeliveries("getrestaurantesdomicilio", "77") }
        list("getpedidos", OrderUser::class.java, "deliveryID=rs", "IDSocio=77") { client.getUserOrders("getpedidos", "77", "rs") }
        list("getbuscarproducto", Product::class.java, "idDelivery=d1", "IDSocio=77", "query=pizza") { client.getProductsDeliverySearchTag("getbuscarproducto", "77", "d1", "pizza") }
        // getDeliveryDates posts the same action with the same parameters as getProducts; the
        // answer is parsed into DelDate items instead.
        list("getproductosdomicilio", DelDate::class.java, "key_param_type_id=d1", "IDSocio=77", "key_param_type_value=$date") { client.getDeliveryDates("d1", "77", date) }
        // The hours call uses named fields: idDelivery, date and idMember.
        list("gethorasdomicilio", DelHour::class.java, "idDelivery=d1", "date=$date", "idMember=77") { client.getDeliveryHours("d1", "77", date) }
        // This is a status-only call: the answer's data is null and only status must be true. "m2"
        // goes as key_param_type_value and "qr" as key_param_type_login, while IDSocio comes from
        // the stored member.
        assertTrue(call("getvalidaqrrestaurante", "null", "key_param_type_id=d1", "IDSocio=77", "key_param_type_value=m2", "key_param_type_login=qr") {
            client.validateQRRestaurant("d1", "m2", "qr")
        }.status)
        first("getconfiguraciondomicilio", DelConfig::class.java, "deliveryID=d1", "IDSocio=77") { client.getDeliveryConfig("getconfiguraciondomicilio", "77", "d1") }
        // Traced order for deleteDelivery: "r1" goes as IDSocio, "u1" as idUser and "tarde" as
        // motivo.
        assertTrue(call("seteliminadomicilio", "null", "motivo=tarde", "IDSocio=r1", "idUser=u1") { client.deleteDelivery("seteliminadomicilio", "r1", "u1", "tarde") }.status)
        one("getconfiguraciondomiciliarios", DeliveryMenConfiguration::class.java, "IDSocio=77") { client.getDeliveryMenConfiguration("77") }
        // The second argument, "ad", goes as IDSocio and the third, "77", as memberId.
        list("getdomiciliarios", DeliveryMen::class.java, "IDSocio=ad", "memberId=77") { client.getDeliveryMenList("getdomiciliarios", "ad", "77") }
    }

    @Test
    fun hotel() {
        first("getconfiguracionhotel", ClubHotelConfiguration::class.java) { client.configHotel }
        // The rooms call returns a response wrapper whose data field holds the parsed list that
        // list counts. The three arguments are sent, in order, as IDSocio, dateEnd and
        // guestAmount.
        list("getvalidafecha", ClubHotelResponse::class.java, "IDSocio=$date", "dateEnd=2026-03-03", "guestAmount=2") {
            client.getRoomsAvalaible(act, date, "2026-03-03", "2").data
        }
        list("getmisinvitadoshotel", ClubHotelGuess::class.java, "77") { client.getGuestHotel(act, "77") }
        // The posted form comes back as a response whose data is the list of reservations. The
        // checks require Campo=c1 plus the three general fields.
        list("setreservahotel", ClubHotelReservation::class.java, "Campo=c1", *general) { client.sendPostHotelResAction(act, form("setreservahotel")).data as List<*> }
        // The day-pass check is answered with a single object, so the response's data must be one
        // HotelOnlyDay.
        assertTrue(call("getvalidapasadia", "{}", "Campo=c1", *general) { client.verifyOnlyDayResAction(form("getvalidapasadia")) }.data is HotelOnlyDay)
        // The reservation type is forwarded as given, as resType.
        list("getmisreservashotel", ClubHotelMemReservation::class.java, "idMember=77", "resType=Estadia") { client.getHotelMemberReservations("77", "Estadia") }
        val stay = ClubHotelResType().apply { type = "estadia" }
        // Type mapping traced: "estadia" is sent as typeValue=Estadia and, on the next line,
        // "PASADIA" as Pasadia. The match ignores case and the value is rewritten in one spelling;
        // any other type, such as "Otra", goes as an empty typeValue.
        list("getfechasdisponibleshotel", ClubHotelDate::class.java, "typeValue=Estadia", "IDSocio=77") { client.getAvailableHotelDates(stay) }
        list("getfechasdisponibleshotel", ClubHotelDate::class.java, "typeValue=Pasadia") { client.getAvailableHotelDates(ClubHotelResType().apply { type = "PASADIA" }) }
        list("getfechasdisponibleshotel", ClubHotelDate::class.java, "typeValue=") { client.getAvailableHotelDates(ClubHotelResType().apply { type = "Otra" }) }
        // Traced: "g1" goes as idInvitado, "77" as IDSocio, "app" as channel, "tk" as token and
        // "S" as all_guest; the data is null and only the status is asserted.
        assertTrue(call("seteliminainvitadohotel", "null", "idInvitado=g1", "channel=app", "token=tk", "all_guest=S", "IDSocio=77") {
            client.removeHotelGuest(act, "g1", "77", "app", "tk", "S")
        }.status)
    }

    @Test
    fun schoolExitAuthorisations() {
        // getStudents reads the students from the Estudiantes array inside the data object, so two
        // empty entries must yield two SchoolStudent items.
        assertEquals(2, call("getestudiantes", """{"Estudiantes": [{}, {}]}""", "77") { client.getStudents(act, "77") }.filterIsInstance<SchoolStudent>().size)
        // The old password goes as oldPwd and the new one under IDSocio.
        assertTrue(call("validasegundaclave", "null", "IDSocio=nueva", "oldPwd=vieja") { client.validatePwd(act, "vieja", "nueva") }.status)
        list("getmisautorizacionessalida", SchoolAuth::class.java, "77") { client.getAuthsSchoolMember(act, "77") }
        // deleteAuth takes the password before the id: "clave" goes as pwd and "au" as idAuth.
        assertTrue(call("cancelaautorizacionsalida", "null", "idAuth=au", "pwd=clave") { client.deleteAuth(act, "clave", "au") }.status)
    }

    @Test
    fun clubExchanges() {
        // The partial and total goods ids go as idGoodPartial and idGoodTotal.
        list("getlistaclubes", ClubExchange::class.java, "idMember=77", "idGoodPartial=gp", "idGoodTotal=gt") { client.getClubesExchanges(act, "77", "gp", "gt") }
        // Null goods ids are sent as empty values rather than left out.
        list("getlistaclubes", ClubExchange::class.java, "idGoodPartial=", "idGoodTotal=") { client.getClubesExchanges(act, "77", null, null) }
        list("getsolicitudcanje", ClubExchangeStory::class.java, "77") { client.getExchangesMember(act, "77") }
        // Only the action is passed; IDSocio=77 comes from the stored member.
        first("getconfiguracioncanjes", ClubExchangesConfig::class.java, "IDSocio=77") { client.getExchangesConfig("getconfiguracioncanjes") }
        // With a null filter only idClubOrigin is checked; a non-null filter, as on the next line,
        // is sent as filter.
        list("getpaisescanje", ClubExchangeCountry::class.java, "idClubOrigin=c9") { client.getCountriesClubExchanges("getpaisescanje", "c9", null) }
        list("getpaisescanje", ClubExchangeCountry::class.java, "idClubOrigin=c9", "filter=co") { client.getCountriesClubExchanges("getpaisescanje", "c9", "co") }
        // Cities take an empty filter where countries took null, and again only the origin is
        // checked until "bo" is given.
        list("getciudadescanje", ClubExchangeCity::class.java, "idClubOrigin=c9") { client.getCitiesClubExchanges("getciudadescanje", "c9", "") }
        list("getciudadescanje", ClubExchangeCity::class.java, "idClubOrigin=c9", "filter=bo") { client.getCitiesClubExchanges("getciudadescanje", "c9", "bo") }
    }

    @Test
    fun pollsAndVoting() {
        // Here the action comes last: "ta" goes as IDSocio and "77" as idUser.
        list("getencuestas", ClubPollResponse::class.java, "IDSocio=ta", "idUser=77") { client.getPollsUser(act, "ta", "77", "getencuestas") }
        first("getconfiguracionvotacion", ClubVotingConfig::class.java, "IDSocio=77") { client.getConfigVoting(act, "77") }
        // The third argument, "p1", is sent as idUser.
        first("getconfiguracionencuesta", ClubPollConfig::class.java, "IDSocio=77", "idUser=p1") { client.getConfigPoll(act, "77", "p1") }
        // The date and the poll id go as day and idPoll; the member is not an argument and comes
        // from the stored one.
        list("gethistorialencuestas", PollHistory::class.java, "idPoll=p1", "IDSocio=77", "day=$date") { client.getPollsHistory("gethistorialencuestas", date, "p1") }
        list("gethistorialvotaciones", VotingHistory::class.java, "IDSocio=77", "day=$date") { client.getVotingHistory("gethistorialvotaciones", date) }
        // For both history calls, a refusal from the server reaches the caller as
        // ServerDataException carrying the server's message.
        refused("gethistorialencuestas") { client.getPollsHistory("gethistorialencuestas", date, "p1") }
        refused("gethistorialvotaciones") { client.getVotingHistory("gethistorialvotaciones", date) }
        first("getconfiguracionencuestacalificacion", ClubScorePollConfig::class.java, "IDSocio=77") { client.getConfigScoringPoll(act, "77") }
        list("getencuestacalificacion", ClubScorePollResponse::class.java, "IDSocio=77") { client.getScorePoll(act, "77") }
    }

    @Test
    fun valetParking() {
        // The argument is sent as clubAccessCode, not as IDSocio.
        list("getsolicitudentrega", ClubReqVehicle::class.java, "clubAccessCode=k1") { client.getVehicles(act, "k1") }
        // The only argument is the Activity, so only the action and the type of the parsed first
        // item are checked.
        first("getconfiguracionvalet", ClubParkingConfig::class.java) { client.getParkingConfig(act) }
        list("getvehiculoregistradosocio", ClubMemberVehicle::class.java, "IDSocio=77") { client.getVehiclesMember(act, "77") }
    }
}
