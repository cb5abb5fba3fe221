/*
 * Checks that the service client's labour, working aid, labour check-in, tools, routes, health,
 * mobility, road safety and bag storage calls each post their action once with the expected
 * parameters and parse the answer into the expected type. Many of these calls take no member
 * argument, yet they must send IDSocio=77, the member the base class logs in. One test shows that
 * the diagnosis and contact-register histories are written into the app's shared preferences, and
 * that a refused call leaves the stored text in place. Empty answers are checked where a null
 * result is expected.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Employee labour, health and safety, bag storage. */
@RunWith(RobolectricTestRunner::class)
class EmployeeHealthClientTest : ClientTest() {

    /**
     * Forwarded verbatim wherever a date parameter is expected.
     */
    private val date = "2026-03-01"

    @Test
    fun employeeLabour() {
        first("getconfiguracionlaboral", ClubLaborConfiguration::class.java, "IDSocio=77") { client.getConfigLabor("77") }
        // Traced: "5" goes as daysQuantity, the date as startDate, "hab" as rule and "vac" as
        // typeValue, with IDSocio from the stored member. The end date comes back as one object.
        one("getlaboralcalculafechafin", VacationDate::class.java, "IDSocio=77", "daysQuantity=5", "startDate=$date", "rule=hab", "typeValue=vac") {
            client.getLaborEndDate("77", "5", date, "hab", "vac")
        }
        // The member's own requests are read from the first list item, not as a list.
        first("getmissolicitudeslaborales", ClubLaborMyPermissions::class.java, "IDSocio=77") { client.getLaborMyPermissions("77") }
        // The only argument is the status filter; the member comes from the stored one.
        list("getsolicitudeslaboralesporaprobar", VacationAppovalRequest::class.java, "IDSocio=77", "status=P") { client.getVacationsRequest("P") }
        // vacationsFilters is a property, yet it still sends IDSocio=77.
        list("getfiltrosolicitudeslaboralesporaprobar", ClubFilter::class.java, "IDSocio=77") { client.vacationsFilters }
        // The action name is an argument here, and "sv" goes as idService.
        list("gettiposrechazo", LaborRejectType::class.java, "idService=sv", "IDSocio=77") { client.getLaborRejectTypes("gettiposrechazo", "sv") }
        // The working aid calls send their module id as moduleID, together with the stored member.
        first("getconfiguracionauxilios", WorkingAidConfig::class.java, "moduleID=md", "IDSocio=77") { client.getConfigWorkingAid("getconfiguracionauxilios", "md") }
        list("getauxilios", WorkingAid::class.java, "moduleID=md", "IDSocio=77") { client.getWorkingAids("getauxilios", "md") }
        list("getauxiliosporaprobar", WorkingAidAppovalRequest::class.java, "moduleID=md", "IDSocio=77") { client.getWorkingAidRequest("getauxiliosporaprobar", "md") }
        // Both the aid id and the request id are sent, as workingAidId and workingRequestId.
        list("getrechazoauxilio", WorkingAidRejectType::class.java, "workingAidId=wa", "workingRequestId=wr", "IDSocio=77") {
            client.getWorkingAidRejectTypes("getrechazoauxilio", "wa", "wr")
        }
        list("getmisauxilios", WorkingAidsMyRequest::class.java, "moduleID=md", "IDSocio=77") { client.getMyWorkingAidsRequest("getmisauxilios", "md") }
        // The check-in config and the member's own check-in are properties, and each is answered
        // with one object.
        one("getconfiguracioncheckinglaboral", ClubCheckingLaborConfig::class.java, "IDSocio=77") { client.checkingLaborConfig }
        one("getmicheckinglaboral", ClubCheckingMember::class.java, "IDSocio=77") { client.checkingLaborUser }
        // The year string is sent unchanged as year.
        list("getmishorasextras", ClubCheckingLaborExtraHour::class.java, "IDSocio=77", "year=2026") { client.getCheckingLaborExtraHours("2026") }
        list("getdotacion", ClubWorkingToolResponse::class.java, "IDSocio=77") { client.getWorkingTools(act, "77") }
        // The second argument goes as IDSocio and the third as memberId.
        list("getrutas", ClubRoute::class.java, "IDSocio=77", "memberId=kc") { client.getRoutes(act, "77", "kc") }
        // People on a route parse into the same ClubRoute type as the routes themselves.
        list("getpersonasruta", ClubRoute::class.java, "IDSocio=77", "idRoute=r1") { client.getPersonsRoute(act, "77", "r1") }
    }

    @Test
    fun healthAndSafety() {
        list("getdiagnostico", ClubDiagnosic::class.java, "IDSocio=77") { client.getDiagnosic(act, "77") }
        // This call takes no arguments, yet it sends IDSocio=77 from the stored member; its answer
        // is a single object.
        one("validarautodiagnosticousuario", ClubDiagnosicValidation::class.java, "IDSocio=77") { client.validateUserFillDiagnosic() }
        first("getconfiguracionregistrocontacto", ClubContactRegConfig::class.java, "IDSocio=77") { client.getConfigContactRegister("77") }
        // Both vaccination v2 calls read the first item of a list.
        first("getconfiguracionvacunacionv2", ClubVaccineConfiguration::class.java, "IDSocio=77") { client.getConfigVaccine("77") }
        first("getinformacionvacunacionv2", ClubVaccineUserInformation::class.java, "IDSocio=77") { client.getInfoUserVaccine("77") }
        list("getvacunasv2", ClubVaccineBrand::class.java) { client.vaccineBrands }
        // The single argument goes as moduleID for both the movility list and its config.
        list("getmovilidad", ClubMovility::class.java, "moduleID=tk", "IDSocio=77") { client.getMovility("tk") }
        one("getconfiguracionmovilidad", MovilityConfig::class.java, "moduleID=tk", "IDSocio=77") { client.getConfigMovility("tk") }
        // The start date, end date and token go as dateIni, dateEnd and userToken.
        list("getmovilidadhistorial", MovilityHistory::class.java, "userToken=tk", "dateIni=$date", "dateEnd=2026-03-31", "IDSocio=77") {
            client.getMovilityHistory(date, "2026-03-31", "tk")
        }
        list("getcarrosseguridadvial", ClubSecurityCar::class.java, "IDSocio=77") { client.securityCars }
        one("getconfiguracionseguridadvial", ClubSecurityMovilityConfig::class.java, "IDSocio=77") { client.securityVialConfig }
        // The car id goes as carId, and the forms answer is one object.
        one("getseguridadvial", ClubSecurityMovilityFormsResponse::class.java, "carId=c1", "IDSocio=77") { client.getSecurityVialForms("c1") }
        list("gethistorialseguridadvial", ClubSecurityHistory::class.java, "IDSocio=77") { client.securityHistory }
    }

    @Test
    fun diagnosisAndContactHistoriesAreStoredInClubContext() {
        // This is the same preferences file the client writes to, so reading it after the calls
        // shows what was stored.
        val stored = app.getSharedPreferences(ClubContext.PREFERENCES, 0)
        // call checks only the request here; the stored history is asserted afterwards.
        call("getmisdiagnosticos", "[{}, {}]", "IDSocio=77") { client.getDiagnosicHistory("77") }
        // The refused second call throws without replacing the history the first call stored.
        refused("getmisdiagnosticos") { client.getDiagnosicHistory("77") }
        // The stored text has no spaces, unlike the "[{}, {}]" handed to the server, and it sits
        // under "diagnosic".
        assertEquals("[{},{}]", stored.getString("diagnosic", null))
        call("getmisregistroscontactos", "[{}, {}]", "IDSocio=77") { client.getContactsRegisterHistory("77") }
        // The contact-register history is stored the same way, under "contactsRegister".
        assertEquals("[{},{}]", stored.getString("contactsRegister", null))
        // An empty vaccine list gives null, not an empty list.
        assertNull(call("getvacunasv2", "[]") { client.vaccineBrands })
    }

    @Test
    fun bagStorage() {
        // Only the action is passed; the stored member goes as IDSocio.
        first("getconfiguracionguardabolsas", StoreConfig::class.java, "IDSocio=77") { client.getConfigBag("getconfiguracionguardabolsas") }
        list("getlugaresbolsas", BagPlace::class.java, "IDSocio=77") { client.getPlacesBag("getlugaresbolsas") }
        // "b12" goes as IDSocio and "pl" as placeId; on the next line a null place is sent as an
        // empty placeId.
        list("getbolsas", BagUser::class.java, "IDSocio=b12", "placeId=pl") { client.getUserBags("getbolsas", "b12", "pl") }
        list("getbolsas", BagUser::class.java, "IDSocio=b12", "placeId=") { client.getUserBags("getbolsas", "b12", null) }
        // The date is sent as day, next to the stored member.
        list("gethistorialbolsas", BagHistory::class.java, "IDSocio=77", "day=$date") { client.getBagHistory("gethistorialbolsas", date) }
    }
}
