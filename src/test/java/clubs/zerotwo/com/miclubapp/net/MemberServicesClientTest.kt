/*
 * Checks the member-facing client calls for billing, requests and complaints (PQR), guests and
 * access control, and golf handicap against a stubbed server. Each call is checked for the action
 * it sends, the type it decodes and the values it sends. The ClientTest helpers first, one, list,
 * call and refused each answer an action and run the block. The name=value strings pair each
 * argument with the parameter it must fill, so the "hl" passed to getBillingDetail must arrive as
 * hole=hl. Calling employee() changes the actions and parameters expected from later calls in the
 * same test, so where it sits in a test matters.
 */
package clubs.zerotwo.com.miclubapp.net

import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2FilterType
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingDetailPay
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubAccessGuestType
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayBillingRes
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.springframework.util.LinkedMultiValueMap

/** Billing, PQRs, guests and access control, golf handicap. */
@RunWith(RobolectricTestRunner::class)
class MemberServicesClientTest : ClientTest() {

    /**
     * Parameters expected on every form post in this class: club id, app type, token and app
     * version. They are spread with *general into the expected list next to the form's own field.
     */
    private val general = arrayOf("IDClub=1", "TipoApp=Socio", "TokenID=test-token", "AppVersion=57")

    /**
     * Builds a posted form holding the action and a single field, so every form call here must
     * also show Campo=c1 among its sent parameters.
     */
    private fun form(action: String) = LinkedMultiValueMap<String, String>().apply { add("action", action); add("Campo", "c1") }

    @Test
    fun billing() {
        // The five arguments map to hole, year, month, IDSocio and idClub. Here IDSocio takes the
        // passed value v1, while the other billing calls send the logged member's 77 without it
        // being passed.
        first("getdetallefactura", ClubBilling::class.java, "hole=hl", "idClub=c2", "year=2026", "month=03", "IDSocio=v1") {
            client.getBillingDetail("hl", "2026", "03", "v1", "c2")
        }
        // The action name is itself the first argument. IDSocio=77 is not passed and comes from
        // the current member.
        first("getfacturas", ClubBillingResponse::class.java, "moduleId=m1", "IDSocio=77", "dateStart=2026-01-01", "dateEnd=2026-03-01", "status=st", "transType=tt") {
            client.getUserBillings("getfacturas", "2026-01-01", "2026-03-01", "st", "tt", "m1")
        }
        // A list holding only null, and on the next line an empty list, make getUserBillings throw
        // ServerDataException instead of returning an empty result.
        assertThrows(ClubServiceClient.ServerDataException::class.java) { call("getfacturas", "[null]") { client.getUserBillings("getfacturas", "", "", "", "", "m1") } }
        assertThrows(ClubServiceClient.ServerDataException::class.java) { call("getfacturas", "[]") { client.getUserBillings("getfacturas", "", "", "", "", "m1") } }
        one("getconfiguracionfactura", ClubBillingConfig::class.java, "moduleID=m1", "IDSocio=77") { client.getConfigBilling("m1") }
        // The expected parameters combine the form field, the member id and all general values. An
        // empty object as data still decodes to PayBillingRes.
        assertTrue(call("setpagofactura", "{}", "Campo=c1", "IDSocio=77", *general) { client.sendBillingPay(form("setpagofactura")) }.data is PayBillingRes)
        // The three arguments arrive as billingId, dateIni and dateEnd, with the member id added
        // by the client.
        one("getdetallefacturadetallado", ClubBillingDetailPay::class.java, "billingId=b1", "dateIni=2026-01-01", "dateEnd=2026-03-01", "IDSocio=77") {
            client.getBillingDetailItems("b1", "2026-01-01", "2026-03-01")
        }
    }

    @Test
    fun requestsAndComplaints() {
        // The member variants use plain action names. employeesAskForTheirOwnPqrLists expects the
        // same calls to switch to names ending in "funcionario".
        list("getareaclub", ClubArea::class.java) { client.getClubAreas(act) }
        list("gettipopqr", ClubPQRSType::class.java) { client.getPQRsTypes(act) }
        list("getpqrsocio", ClubPQR::class.java, "IDSocio=77") { client.getPQRs("77", "getpqrsocio") }
        // Uses the same getpqrsocio action as the list call, but adds the PQR id q1 and sends the
        // member as memberId rather than IDSocio.
        first("getpqrsocio", ClubPQR::class.java, "q1", "memberId=77") { client.getPQRById(act, "q1", "77", "getpqrsocio") }
        list("getserviciopqr", ClubPQRService::class.java) { client.getClubPQRServices(act) }
        list("getcategoriapqr", ClubPQRSCategory::class.java, "idService=sv") { client.getClubPQRCategories(act, "sv") }
        list("getestadopqr", ClubPQRState::class.java) { client.getPQRStates(act) }
        // Reading the pqrConfig property sends the request, and the member id is added to it.
        one("getconfiguracionpqr", ClubPQRConfig::class.java, "IDSocio=77") { client.pqrConfig }
    }

    @Test
    fun employeesAskForTheirOwnPqrLists() {
        // Must come before the calls so that they go out with the "funcionario" actions and
        // TipoApp=Empleado. Only the first call here also checks the app type.
        employee()
        list("getareaclubfuncionario", ClubArea::class.java, "TipoApp=Empleado") { client.getClubAreas(act) }
        list("gettipopqrfuncionario", ClubPQRSType::class.java) { client.getPQRsTypes(act) }
        list("getserviciopqrfuncionario", ClubPQRService::class.java) { client.getClubPQRServices(act) }
        list("getcategoriapqrfuncionario", ClubPQRSCategory::class.java, "idService=sv") { client.getClubPQRCategories(act, "sv") }
    }

    @Test
    fun guestsAndAccessControl() {
        // Both guest lists take the member id as a bare value rather than a named one.
        list("getinvitado", ClubGuestMember::class.java, "77") { client.getMemberGuests(act, "77") }
        list("getmisinvitados", ClubGuestMember::class.java, "77") { client.getPreviousGuestMember(act, "77") }
        // A "null" body still yields status true, so these cancel calls report the server's status
        // flag, not its data.
        assertTrue(call("setcancelainvitado", "null", "memberId=77", "guestId=g1") { client.cancelGuestInvitation(act, "77", "g1", "setcancelainvitado") }.status)
        assertTrue(call("setcancelaautorizacion", "null", "memberId=77", "autorizationId=au") { client.cancelAutorization(act, "77", "au", "setcancelaautorizacion") }.status)
        first("getparametroacceso", ClubAccessParameters::class.java, "IDSocio=77") { client.accessParameters }
        refused("getparametroacceso") { client.accessParameters }
        // The argument order is type, action, person, while the parameters are named idPerson and
        // clubApplicationTypeId.
        list("getinvitadosacceso", ClubAccessGuest::class.java, "idPerson=p1", "clubApplicationTypeId=ty") { client.getGuestAccessForMember(act, "ty", "getinvitadosacceso", "p1") }
        list("getcontratistasacceso", ClubAccessContractor::class.java, "idPerson=p1", "clubApplicationTypeId=ty") {
            client.getContractorAccessForMember(act, "ty", "getcontratistasacceso", "p1")
        }
        // The three history calls send the same idClient and userType names and differ only in
        // action.
        list("getingresosalidainvitadov1", ClubHistoryGuest::class.java, "idClient=cl", "userType=ut") { client.getHistoryGuestV1(act, "cl", "ut") }
        list("getingresosalidaautorizacionesinvitados", ClubHistoryGuest::class.java, "idClient=cl", "userType=ut") { client.getHistoryGuestV2(act, "cl", "ut") }
        list("getingresosalidaautorizacionescontratista", ClubHistoryGuest::class.java, "idClient=cl", "userType=ut") { client.getHistoryContractor(act, "cl", "ut") }
        list("gettipoinvitacioninvitadosv1", ClubAccessGuestType::class.java, "idClient=cl", "club=k1") { client.getGuestTypeListV1(act, "cl", "k1") }
        list("gettipoinvitacioninvitadoscontratista", ClubAccessGuestType::class.java, "idClient=cl", "club=k1") { client.getGuestTypeListContractor(act, "cl", "k1") }
        // This list call takes a whole form instead of separate values. The next line checks that
        // it goes out as POST.
        list("gettipoinvitacionautorizaciones", ClubAccessGuestType::class.java, "Campo=c1", *general) { client.getGuestTypeListAccessV2(act, form("gettipoinvitacionautorizaciones")) }
        assertEquals("POST", server.last("gettipoinvitacionautorizaciones").method)
        one("getinvitadodocumento", ClubAccessResponse::class.java, "document=123") { client.verifyDocument(act, "123") }
        one("getpresalida", ClubAccessResponse::class.java, "idPerson=ps", "clubApplicationTypeId=ev") { client.searchGuest(act, "ps", "ev") }
        one("getconfiguracioninvitadosv1", ConfigGuestV1::class.java) { client.configGuestV1 }
        list("getcamposinvitados", ClubField::class.java, "IDSocio=77") { client.getGuestDynamicFields(act) }
        list("getcamposcontratista", ClubField::class.java) { client.getContractorDynamicFields(act) }
        first("getconfiguracionautorizaciones", ClubAccess2Configuration::class.java) { client.configAccess2 }
        // The filter object's id is sent as documentId next to the document number.
        one("getinvitadodocumento2", ClubAccess2Guest::class.java, "documentNumber=123", "documentId=cc") {
            client.verifyDocumentAccess2("123", ClubAccess2FilterType().apply { id = "cc" })
        }
        // With a null filter the request still carries documentId, only empty, so the key is
        // present either way.
        call("getinvitadodocumento2", "{}", "documentId=") { client.verifyDocumentAccess2("123", null) }
        list("gethistorialaccesosinvitado", ClubLogGuest::class.java, "guestId=g1", "memberId=77", "addressId=ad") { client.getStoryGuest2("g1", "77", "ad") }
        list("getobjetossugeridosinvitado", ClubAccess2Object::class.java, "guestId=g1", "memberId=77", "addressId=ad") { client.getObjectsAccess2Guest("g1", "77", "ad") }
        // An empty object as data decodes to ClubAccess2Object.
        assertTrue(call("setobjetoinvitado", "{}", "Campo=c1", *general) { client.sendCreateObject(act, form("setobjetoinvitado")) }.data is ClubAccess2Object)
        list("getpuertas", ClubSectionDoor::class.java, "idPackage=k1") { client.getDoors(act, "k1") }
        list("getcampoacceso", ClubField::class.java) { client.getFieldsEntryEmployee(act) }
        // After the switch, accessParameters uses getparametrosempleados and names the user
        // IDUsuario instead of IDSocio.
        employee()
        first("getparametrosempleados", ClubAccessParameters::class.java, "IDUsuario=77") { client.accessParameters }
    }

    @Test
    fun golfHandicap() {
        // The single argument is sent as contextClub.
        list("getusuariocodigofedegolf", ClubFedegolfUser::class.java, "contextClub=c123") { client.getHandicapUserCode("c123") }
        list("getusuarionombrefedegolf", ClubFedegolfUser::class.java, "userName=Ana") { client.getHandicapUserName("Ana") }
        list("getclubfedegolf", ClubFedegolfClub::class.java, "contextClub=cx") { client.getFedegolfClub("cx") }
        // The field is passed first and the club second.
        list("getcanchafedegolf", ClubFedegolfField::class.java, "club=k1", "contextField=cf") { client.getFedegolfField("cf", "k1") }
        // The arguments (ac, 77, c2) arrive as idAction, idMember and idClub2.
        list("getmarcafedegolf", ClubFedegolfBrand::class.java, "idClub2=c2", "idAction=ac", "idMember=77") { client.getFedegolfBrand("ac", "77", "c2") }
        // A bare 12 as the answer comes back as the number 12. The five arguments fill idAction,
        // idMember, userName, fedegolfBrand and fedegolfNumber in that order.
        assertEquals(12, call("gethandicapfedegolf", "12", "idMember=77", "userName=Ana", "idAction=ac", "fedegolfBrand=br", "fedegolfNumber=n1") {
            client.getHandicap("ac", "77", "Ana", "br", "n1")
        })
        // The card lookup uses the action carnefedegolf with the member id as a bare value.
        first("carnefedegolf", ClubFedegolfUser::class.java, "77") { client.getFedegolfCard("77") }
        list("getgamesjugador", ClubFedegolfHandicapGame::class.java, "idAction=ac", "idMember=77") { client.getHandicapGames("ac", "77") }
        first("getgamesfedegolf", ClubFedegolfHandicapDetail::class.java, "idAction=ac", "idMember=77", "idClub2=c2") { client.getHandicapDetail("ac", "77", "c2") }
        first("getconfiguracionfedegolf", ClubFedegolfConfiguration::class.java, "IDSocio=77") { client.configFedegolf }
    }
}
