/*
 * Turns each ClubServiceRestPort call into one blocking HTTP request to the club server and
 * returns the raw reply body as a String, leaving the parsing to the caller. setRootUrl must run
 * before any request, since every request starts from ClubApplication.serverUrl(rootUrl). The
 * named GET methods only fix each argument's query name and position, then pass the list to get,
 * which encodes and joins the pairs; setServerPost sends a form to the same root. All calls share
 * one RestTemplate, and getRestTemplate exposes it, so its settings apply to every request.
 */
package clubs.zerotwo.com.miclubapp.net;

import clubs.zerotwo.com.miclubapp.ClubApplication;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * ClubServiceRestPort over Spring for Android's RestTemplate. Each GET sends its arguments as query
 * parameters, in order; a null argument is left out. The user id travels under the parameter name
 * that ClubContext.getKeyParamWSUserId() gives.
 */
public class ClubServiceRestPortImpl implements ClubServiceRestPort {

    /**
     * true asks Spring for Android to register its default message converters, which turn the
     * String replies and the posted form to and from bytes.
     */
    private final RestTemplate restTemplate = new RestTemplate(true);
    /**
     * Unset until setRootUrl; it is read again on every request, so a later change applies to the
     * next call.
     */
    private String rootUrl;

    public ClubServiceRestPortImpl() {
        // Starts the template with an empty interceptor list; anything added later through
        // getRestTemplate affects every request.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
    }

    @Override
    public void setRootUrl(String rootUrl) {
        // Only stores the root; nothing checks it until a request builds its URL from it.
        this.rootUrl = rootUrl;
    }

    @Override
    public RestTemplate getRestTemplate() {
        // The same instance every request uses, not a copy, so any change made to it is shared.
        return restTemplate;
    }

    @Override
    public String setServerPost(MultiValueMap<String, ?> form) {
        // The form goes to the root URL with nothing appended, so action, club, token and the rest
        // must be entries of the form itself; a MultiValueMap allows a name to repeat.
        return restTemplate.postForObject(ClubApplication.serverUrl(rootUrl), form, String.class);
    }

    /**
     * keysAndValues: parameter name, value, name, value, ...
     */
    private String get(String... keysAndValues) {
        // Every pair is appended to this root; none of the GET methods adds a path of its own.
        String root = ClubApplication.serverUrl(rootUrl);
        StringBuilder url = new StringBuilder(root);
        // If the root already carries a query, the pairs continue it: a root ending in
        // endpoint.php?x=1 gets &action=..., and a root without '?' gets ?action=....
        char separator = root.contains("?") ? '&' : '?';
        try {
            // Steps by two; with an odd length the trailing name has no value and is dropped. For
            // example, length 5 reads only the pairs at 0 and 2.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                // A null name drops the pair too, so when userIdParam is null the value placed
                // after it is never sent.
                if (keysAndValues[i] == null || keysAndValues[i + 1] == null) {
                    continue;
                }
                // Both sides use form encoding: a space becomes '+', and '&', '=' and '+' become
                // %26, %3D and %2B. A value "a b&c" is therefore sent as a+b%26c and cannot break
                // into a second pair.
                url.append(separator).append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
                // Set only after a pair is written, so the first pair kept still opens with the
                // original separator even when earlier pairs were skipped.
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected; it is
            // rethrown unchecked so the callers keep plain String signatures.
            throw new IllegalStateException(e);
        }
        // A URI is passed rather than a String, so RestTemplate sends it as built, without
        // treating braces as template variables or encoding the %-escapes again. The call blocks
        // until the reply arrives, so it must not run on Android's main thread. With the default
        // error handler, a 4xx or 5xx status comes back as an exception rather than a string, and
        // URI.create throws IllegalArgumentException if the root holds characters a URI cannot
        // take.
        return restTemplate.getForObject(URI.create(url.toString()), String.class);
    }

    /**
     * Eight pairs with fixed names and no userIdParam, the member travelling as "memberId"; with
     * autorizationId null, the query goes straight from memberId to AppVersion.
     */
    @Override
    public String cancelAutorizationAction(String action, String idClub, String memberId, String autorizationId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "memberId", memberId, "autorizationId", autorizationId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The same query as cancelAutorizationAction with "guestId" in place of "autorizationId"; the
     * action value passed in is what tells the two requests apart.
     */
    @Override
    public String cancelGuestInvitationAction(String action, String idClub, String memberId, String guestId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "memberId", memberId, "guestId", guestId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idRegister is sent under the name held in userIdParam, while idUser goes separately as
     * "idUser"; a null userIdParam drops idRegister but keeps idUser.
     */
    @Override
    public String deleteDelivery(String action, String motivo, String userIdParam, String idRegister, String idUser, String idClub, String version, String device, String userType, String token) {
        return get("action", action, "motivo", motivo, userIdParam, idRegister, "idUser", idUser, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * "club" is the first pair, ahead of action, so it takes the '?' when the root has no query of
     * its own.
     */
    @Override
    public String getAccessGuestTypeListContractor(String club, String action, String idClient, String idClub, String version, String device, String userType, String token) {
        return get("club", club, "action", action, "idClient", idClient, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Builds exactly the same query as getAccessGuestTypeListContractor; only the action argument
     * passed in tells the two apart.
     */
    @Override
    public String getAccessGuestTypeListV1(String club, String action, String idClient, String idClub, String version, String device, String userType, String token) {
        return get("club", club, "action", action, "idClient", idClient, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The same names in the same order as getGolfElements; group, service, date and hour each drop
     * out when null.
     */
    @Override
    public String getActionDateHourAction(String action, String idClub, String groupSelected, String servicio, String date, String hour, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "groupSelected", groupSelected, "servicio", servicio, "date", date, "hour", hour, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Thirteen pairs, with typeValue, idGroup and idModality after TokenID; "IDClub" and "idClub2"
     * are separate names, and every name keeps its case.
     */
    @Override
    public String getActionDateHourActionWL(String action, String idClub, String query, String idClub2, String startDate, String dateField, String version, String device, String userType, String token, String typeValue, String idGroup, String idModality) {
        return get("action", action, "IDClub", idClub, "query", query, "idClub2", idClub2, "startDate", startDate, "dateField", dateField, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "typeValue", typeValue, "idGroup", idGroup, "idModality", idModality);
    }

    /**
     * Eleven pairs with fixed names; "field" and "value" are two separate pairs whose names are
     * literal, not taken from the arguments.
     */
    @Override
    public String getBeneficiaries(String action, String idActivity, String field, String value, String idClub, String holeField, String idClub2, String version, String device, String userType, String token) {
        return get("action", action, "idActivity", idActivity, "field", field, "value", value, "IDClub", idClub, "holeField", holeField, "idClub2", idClub2, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * channel is sent under the name in userIdParam; the query matches getMissingObj in names and
     * order.
     */
    @Override
    public String getBenefit(String action, String idClub, String menu_id, String clubAccessCode, String page, String userIdParam, String channel, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "menu_id", menu_id, "clubAccessCode", clubAccessCode, "page", page, userIdParam, channel, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * clubId goes out as "IDClub", and userIdValue goes under the name in userIdParam, between
     * billingId and AppVersion.
     */
    @Override
    public String getBillingDetailItems(String action, String dateIni, String dateEnd, String billingId, String clubId, String userIdParam, String userIdValue, String version, String device, String userType, String token) {
        return get("action", action, "dateIni", dateIni, "dateEnd", dateEnd, "billingId", billingId, "IDClub", clubId, userIdParam, userIdValue, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * No userIdParam here: the member is sent as "idMember", and the two club ids as "IDClub" and
     * "idClub2".
     */
    @Override
    public String getBrandFedeGolf(String action, String idClub, String idClub2, String idAction, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idClub2", idClub2, "idAction", idAction, "idMember", idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Fourteen pairs; the last, after TokenID, is typeUseCarry under the name in userIdParam, so a
     * null userIdParam shortens the query only at its end.
     */
    @Override
    public String getCaddieServiceAction(String action, String idClub, String idCaddie, String fdate, String ftimeStart, String ftimemEd, String idcategory, String qpersons, String typeGroup, String version, String device, String userType, String token, String userIdParam, String typeUseCarry) {
        return get("action", action, "IDClub", idClub, "idCaddie", idCaddie, "fdate", fdate, "ftimeStart", ftimeStart, "ftimemEd", ftimemEd, "idcategory", idcategory, "qpersons", qpersons, "typeGroup", typeGroup, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, userIdParam, typeUseCarry);
    }

    /**
     * idMember goes under the name in userIdParam, right after "day".
     */
    @Override
    public String getCaddiesMemberRequest(String action, String idClub, String day, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "day", day, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Thirteen pairs, sending both "IDClub" (idClub) and "clubId" (clubId); idMember goes under
     * the name in userIdParam, after caddieId.
     */
    @Override
    public String getCaddiesRequest(String action, String idClub, String clubId, String serviceId, String date, String time, String employeeId, String caddieId, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "clubId", clubId, "serviceId", serviceId, "date", date, "time", time, "employeeId", employeeId, "caddieId", caddieId, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * day and move come before IDClub, and idMember sits under the name in userIdParam.
     */
    @Override
    public String getCarpoolAvalaiblesAction(String action, String day, String move, String idClub, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "day", day, "move", move, "IDClub", idClub, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * ftimemEd is the last pair, under the name in userIdParam after TokenID; no pair named
     * "ftimemEd" is sent.
     */
    @Override
    public String getCategoryCaddieServiceAction(String action, String idClub, String idCourse, String fdate, String ftimeStart, String version, String device, String userType, String token, String userIdParam, String ftimemEd) {
        return get("action", action, "IDClub", idClub, "idCourse", idCourse, "fdate", fdate, "ftimeStart", ftimeStart, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, userIdParam, ftimemEd);
    }

    /**
     * itemsPerPage is sent under the name in userIdParam, between page and AppVersion; a null page
     * simply leaves the page pair out.
     */
    @Override
    public String getClassified(String action, String idClub, String idCategory, String searchTerm, String page, String userIdParam, String itemsPerPage, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idCategory", idCategory, "searchTerm", searchTerm, "page", page, userIdParam, itemsPerPage, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed here rather than passed in; the other eight pairs follow it in the order
     * of the arguments.
     */
    @Override
    public String getContactComments(String idClient, String club, String idUser, String contactId, String idClub, String version, String device, String userType, String token) {
        return get("action", "getcomentariosdirectorio", "idClient", idClient, "club", club, "idUser", idUser, "contactId", contactId, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * dateini goes under the name in userIdParam and dateEnd as "dateEnd"; if userIdParam is null,
     * only the end date is sent.
     */
    @Override
    public String getDateInitEndHotelValidateAction(String action, String idClub, String userIdParam, String dateini, String dateEnd, String guestAmount, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, dateini, "dateEnd", dateEnd, "guestAmount", guestAmount, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Twelve pairs: clubId goes as "IDClub" and userIdValue under the name in userIdParam,
     * followed by the date range, status and transType.
     */
    @Override
    public String getDateInitEndMemberAction(String action, String moduleId, String clubId, String userIdParam, String userIdValue, String dateStart, String dateEnd, String status, String transType, String version, String device, String userType, String token) {
        return get("action", action, "moduleId", moduleId, "IDClub", clubId, userIdParam, userIdValue, "dateStart", dateStart, "dateEnd", dateEnd, "status", status, "transType", transType, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idMember goes under the name in userIdParam, between idService and AppVersion.
     */
    @Override
    public String getDateRaffle(String action, String idClub, String idService, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idService", idService, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Like getCaddiesRequest, it sends both "IDClub" and "clubId"; idMember goes under the name in
     * userIdParam.
     */
    @Override
    public String getDatesCaddie(String action, String idClub, String serviceId, String clubId, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "serviceId", serviceId, "clubId", clubId, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; the member is sent as "idMember", not under a name the caller chooses.
     */
    @Override
    public String getDeliveryHoursAction(String idDelivery, String date, String idMember, String idClub, String version, String device, String userType, String token) {
        return get("action", "gethorasdomicilio", "idDelivery", idDelivery, "date", date, "idMember", idMember, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idClient goes under the name in userIdParam; strSortOrder and idCategory come before it.
     */
    @Override
    public String getFaqQuestion(String action, String idClub, String strSortOrder, String idCategory, String userIdParam, String idClient, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "strSortOrder", strSortOrder, "idCategory", idCategory, userIdParam, idClient, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Seven pairs: the shared six plus "contextClub".
     */
    @Override
    public String getFedegolfActionCode(String action, String idClub, String contextClub, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "contextClub", contextClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Eight pairs, with "club" and "contextField" between IDClub and AppVersion.
     */
    @Override
    public String getFieldFedeGolf(String action, String idClub, String club, String contextField, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "club", club, "contextField", contextField, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * recordId, date and hour follow IDClub; userIdValue goes under the name in userIdParam.
     */
    @Override
    public String getFieldsReservationForEdit(String action, String idClub, String recordId, String date, String hour, String userIdParam, String userIdValue, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "recordId", recordId, "date", date, "hour", hour, userIdParam, userIdValue, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * servicio is the last pair, sent under the name in userIdParam after TokenID.
     */
    @Override
    public String getFilterElementInDatesReservation(String action, String idClub, String numberMembers, String startFecha, String elemento, String version, String device, String userType, String token, String userIdParam, String servicio) {
        return get("action", action, "IDClub", idClub, "numberMembers", numberMembers, "startFecha", startFecha, "elemento", elemento, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, userIdParam, servicio);
    }

    /**
     * carId comes before IDClub; userID goes under the name in userIdParam.
     */
    @Override
    public String getFormCarSecurityMovility(String action, String carId, String idClub, String userIdParam, String userID, String version, String device, String userType, String token) {
        return get("action", action, "carId", carId, "IDClub", idClub, userIdParam, userID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; clubId goes as "IDClub" and userIdValue under the name in userIdParam.
     */
    @Override
    public String getGalleryDetailPhoto(String photoId, String albumId, String clubId, String userIdParam, String userIdValue, String version, String device, String userType, String token) {
        return get("action", "getdetallefoto", "photoId", photoId, "albumId", albumId, "IDClub", clubId, userIdParam, userIdValue, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The same query shape as getActionDateHourAction; the action passed in is the only difference
     * between them.
     */
    @Override
    public String getGolfElements(String action, String idClub, String groupSelected, String servicio, String date, String hour, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "groupSelected", groupSelected, "servicio", servicio, "date", date, "hour", hour, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * guestId, memberId and addressId come before the club, which clubId fills under "IDClub".
     */
    @Override
    public String getGuestAccess2Action(String action, String guestId, String memberId, String addressId, String clubId, String version, String device, String userType, String token) {
        return get("action", action, "guestId", guestId, "memberId", memberId, "addressId", addressId, "IDClub", clubId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Seven pairs; "document" is the only one beyond the shared six, and its value is form-encoded
     * like the rest.
     */
    @Override
    public String getGuestDocument(String action, String document, String idClub, String version, String device, String userType, String token) {
        return get("action", action, "document", document, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * documentNumber and documentId are separate pairs; clubId fills "IDClub".
     */
    @Override
    public String getGuestDocumentAcces2(String action, String documentNumber, String documentId, String clubId, String version, String device, String userType, String token) {
        return get("action", action, "documentNumber", documentNumber, "documentId", documentId, "IDClub", clubId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Sends "IDClub" and "idClub2" as two pairs, and the member as "idMember".
     */
    @Override
    public String getHandicapDetailGamesAction(String action, String idClub, String idAction, String idMember, String idClub2, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idAction", idAction, "idMember", idMember, "idClub2", idClub2, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Eleven pairs with fixed names; userName is form-encoded, so a space in it arrives as '+'.
     */
    @Override
    public String getHandicapFedeGolf(String action, String idClub, String idMember, String userName, String idAction, String fedegolfBrand, String fedegolfNumber, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idMember", idMember, "userName", userName, "idAction", idAction, "fedegolfBrand", fedegolfBrand, "fedegolfNumber", fedegolfNumber, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * userName after IDClub is the only addition to the shared six pairs.
     */
    @Override
    public String getHandicapUserByName(String action, String idClub, String userName, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "userName", userName, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Takes two user-type arguments: the first is sent as "userType" ahead of action, and
     * userType2 as "TipoApp". The query matches getHistoryGuestv1 and getHistoryGuestv2.
     */
    @Override
    public String getHistoryContractors(String userType, String action, String idClient, String idClub, String version, String device, String userType2, String token) {
        return get("userType", userType, "action", action, "idClient", idClient, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType2, "TokenID", token);
    }

    /**
     * The same query as getHistoryContractors; only the argument values differ between callers.
     */
    @Override
    public String getHistoryGuestv1(String userType, String action, String idClient, String idClub, String version, String device, String userType2, String token) {
        return get("userType", userType, "action", action, "idClient", idClient, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType2, "TokenID", token);
    }

    /**
     * Also the same query as getHistoryContractors and getHistoryGuestv1.
     */
    @Override
    public String getHistoryGuestv2(String userType, String action, String idClient, String idClub, String version, String device, String userType2, String token) {
        return get("userType", userType, "action", action, "idClient", idClient, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType2, "TokenID", token);
    }

    /**
     * userToken is its own pair, separate from TokenID; memberID goes under the name in
     * userIdParam.
     */
    @Override
    public String getHistoryMovility(String action, String userToken, String dateIni, String dateEnd, String idClub, String userIdParam, String memberID, String version, String device, String userType, String token) {
        return get("action", action, "userToken", userToken, "dateIni", dateIni, "dateEnd", dateEnd, "IDClub", idClub, userIdParam, memberID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * typeValue follows IDClub, then idUser under the name in userIdParam.
     */
    @Override
    public String getHotelAvailableDates(String action, String idClub, String typeValue, String userIdParam, String idUser, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "typeValue", typeValue, userIdParam, idUser, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Eleven pairs; groupSelected is last, under the name in userIdParam after TokenID.
     */
    @Override
    public String getHourElementAction(String action, String idClub, String numberMembers, String servicioId, String servicio, String elemento, String version, String device, String userType, String token, String userIdParam, String groupSelected) {
        return get("action", action, "IDClub", idClub, "numberMembers", numberMembers, "servicioId", servicioId, "servicio", servicio, "elemento", elemento, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, userIdParam, groupSelected);
    }

    /**
     * No userIdParam here; numberMembers, servicioId, fechas, idTurno and servicio follow IDClub
     * in that order.
     */
    @Override
    public String getHourWithoutElementAction(String action, String idClub, String numberMembers, String servicioId, String fechas, String idTurno, String servicio, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "numberMembers", numberMembers, "servicioId", servicioId, "fechas", fechas, "idTurno", idTurno, "servicio", servicio, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Sends both "IDClub" and "clubId", then date, then idMember under the name in userIdParam.
     */
    @Override
    public String getHoursElementCaddies(String action, String idClub, String serviceId, String clubId, String date, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "serviceId", serviceId, "clubId", clubId, "date", date, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * userID goes under the name in userIdParam, with status after it.
     */
    @Override
    public String getLaborApprovalVacations(String action, String idClub, String userIdParam, String userID, String status, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, userID, "status", status, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * clubId fills "IDClub"; userIdValue goes under the name in userIdParam, followed by the day
     * count, start date, rule and typeValue.
     */
    @Override
    public String getLaborEndDate(String action, String clubId, String userIdParam, String userIdValue, String daysQuantity, String startDate, String rule, String typeValue, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", clubId, userIdParam, userIdValue, "daysQuantity", daysQuantity, "startDate", startDate, "rule", rule, "typeValue", typeValue, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The same layout as getDateRaffle: idService, then idMember under the name in userIdParam.
     */
    @Override
    public String getLaborRejectedTypesUserAction(String action, String idClub, String idService, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idService", idService, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idAction and idMember follow IDClub, both under fixed names.
     */
    @Override
    public String getListHandicapsAction(String action, String idClub, String idAction, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idAction", idAction, "idMember", idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Matches getBenefit in names and order, with channel under the name in userIdParam.
     */
    @Override
    public String getMissingObj(String action, String idClub, String menu_id, String clubAccessCode, String page, String userIdParam, String channel, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "menu_id", menu_id, "clubAccessCode", clubAccessCode, "page", page, userIdParam, channel, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * As in getHistoryContractors, the first userType is sent as "userType" and userType2 as
     * "TipoApp".
     */
    @Override
    public String getModuleMemberInfo(String userType, String action, String idUser, String idClub, String version, String device, String userType2, String token) {
        return get("userType", userType, "action", action, "idUser", idUser, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType2, "TokenID", token);
    }

    /**
     * typeAction goes under the name in userIdParam, right after action; idUser is sent as
     * "idUser".
     */
    @Override
    public String getPollsVotings(String action, String userIdParam, String typeAction, String idUser, String idClub, String version, String device, String userType, String token) {
        return get("action", action, userIdParam, typeAction, "idUser", idUser, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idMember goes under the name in userIdParam, followed by idService and idDate.
     */
    @Override
    public String getRaffleElements(String action, String idClub, String userIdParam, String idMember, String idService, String idDate, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, idMember, "idService", idService, "idDate", idDate, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; filter is the last pair, after TokenID, and disappears when null.
     */
    @Override
    public String getReservationHoursAction(String dateBooking, String areaType, String idClub, String amount, String moduleId, String version, String device, String userType, String token, String filter) {
        return get("action", "gethorasreserva", "dateBooking", dateBooking, "areaType", areaType, "IDClub", idClub, "amount", amount, "moduleId", moduleId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "filter", filter);
    }

    /**
     * idReservation comes before IDClub; memberId goes under the name in userIdParam.
     */
    @Override
    public String getReservationPayParams(String action, String idReservation, String idClub, String userIdParam, String memberId, String version, String device, String userType, String token) {
        return get("action", action, "idReservation", idReservation, "IDClub", idClub, userIdParam, memberId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Ten pairs: ownerId under the name in userIdParam, then idSubModule and idTimeTable after
     * TokenID.
     */
    @Override
    public String getReservationsTimeTableElements(String action, String idService, String idClub, String userIdParam, String ownerId, String version, String device, String userType, String token, String idSubModule, String idTimeTable) {
        return get("action", action, "idService", idService, "IDClub", idClub, userIdParam, ownerId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "idSubModule", idSubModule, "idTimeTable", idTimeTable);
    }

    /**
     * Sends "idCurrentClub" and "IDClub" as two pairs; idSubModule comes last, after TokenID.
     */
    @Override
    public String getReservationsTimeTableServices(String action, String idCurrentClub, String idClub, String userIdParam, String ownerId, String version, String device, String userType, String token, String idSubModule) {
        return get("action", action, "idCurrentClub", idCurrentClub, "IDClub", idClub, userIdParam, ownerId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "idSubModule", idSubModule);
    }

    /**
     * action and action2 are two separate pairs; idMember goes under the name in userIdParam.
     */
    @Override
    public String getReservationsUserAction(String action, String idClub, String daysToFilter, String action2, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "daysToFilter", daysToFilter, "action2", action2, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * query is form-encoded, so a search text "a b" is sent as a+b; idMember goes under the name
     * in userIdParam.
     */
    @Override
    public String getSearchMemberRaffleQuery(String action, String idClub, String query, String userIdParam, String idMember, String idDate, String idService, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "query", query, userIdParam, idMember, "idDate", idDate, "idService", idService, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Twelve pairs with fixed names; name, surname and document each drop out when null, so a
     * partial search sends only the fields given.
     */
    @Override
    public String getSearchMemberServiceQuery(String action, String idClub, String groupSelected, String numberMembers, String name, String surname, String document, String filterFree, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "groupSelected", groupSelected, "numberMembers", numberMembers, "name", name, "surname", surname, "document", document, "filterFree", filterFree, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Only the six shared pairs; no other method here builds a shorter query.
     */
    @Override
    public String getServerAction(String action, String idClub, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; key_param_member_id goes under the name in userIdParam, between the
     * type id and the type value.
     */
    @Override
    public String getServerActionDelivery(String key_param_type_id, String userIdParam, String key_param_member_id, String key_param_type_value, String idClub, String version, String device, String userType, String token) {
        return get("action", "getproductosdomicilio", "key_param_type_id", key_param_type_id, userIdParam, key_param_member_id, "key_param_type_value", key_param_type_value, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; the query is getServerActionDelivery's plus "key_param_type_login"
     * before IDClub.
     */
    @Override
    public String getServerActionDeliveryQR(String key_param_type_id, String userIdParam, String key_param_member_id, String key_param_type_value, String key_param_type_login, String idClub, String version, String device, String userType, String token) {
        return get("action", "getvalidaqrrestaurante", "key_param_type_id", key_param_type_id, userIdParam, key_param_member_id, "key_param_type_value", key_param_type_value, "key_param_type_login", key_param_type_login, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Sends "IDClub" and "idClub2" as separate pairs, then idActivity.
     */
    @Override
    public String getServerActionIDElement(String action, String idClub, String idClub2, String idActivity, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idClub2", idClub2, "idActivity", idActivity, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idService comes last, after TokenID, rather than next to the action.
     */
    @Override
    public String getServerActionIDType(String action, String idClub, String version, String device, String userType, String token, String idService) {
        return get("action", action, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "idService", idService);
    }

    /**
     * bagNumber goes under the name in userIdParam, with placeId after it.
     */
    @Override
    public String getServerBagsAction(String action, String idClub, String userIdParam, String bagNumber, String placeId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, bagNumber, "placeId", placeId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed. The idClub argument goes as lower-case "idClub" and idClub2 as
     * "IDClub", which are distinct names because case is kept; value goes under the name in
     * userIdParam.
     */
    @Override
    public String getServerBillingDetailAction(String hole, String idClub, String idClub2, String year, String month, String userIdParam, String value, String version, String device, String userType, String token) {
        return get("action", "getdetallefactura", "hole", hole, "idClub", idClub, "IDClub", idClub2, "year", year, "month", month, userIdParam, value, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idMember goes under the name in userIdParam, followed by day.
     */
    @Override
    public String getServerDateMemberAction(String action, String idClub, String userIdParam, String idMember, String day, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, idMember, "day", day, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * servicio goes under the name in userIdParam, between groupSelected and date.
     */
    @Override
    public String getServerDateReservationValidateAction(String action, String idClub, String groupSelected, String userIdParam, String servicio, String date, String hour, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "groupSelected", groupSelected, userIdParam, servicio, "date", date, "hour", hour, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Fourteen pairs: elemento goes under the name in userIdParam after TokenID, followed by
     * filterObjnull and filterObjnull2.
     */
    @Override
    public String getServerDateServiceAction(String action, String numberMembers, String from, String idClub, String groupSelected, String servicio, String date, String version, String device, String userType, String token, String userIdParam, String elemento, String filterObjnull, String filterObjnull2) {
        return get("action", action, "numberMembers", numberMembers, "from", from, "IDClub", idClub, "groupSelected", groupSelected, "servicio", servicio, "date", date, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, userIdParam, elemento, "filterObjnull", filterObjnull, "filterObjnull2", filterObjnull2);
    }

    /**
     * deliveryID comes before IDClub; idMember goes under the name in userIdParam.
     */
    @Override
    public String getServerDeliveryMemberAction(String action, String deliveryID, String idClub, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "deliveryID", deliveryID, "IDClub", idClub, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * query comes after the member pair and is form-encoded like the rest.
     */
    @Override
    public String getServerDeliverySearchMemberAction(String action, String idDelivery, String idClub, String userIdParam, String idMember, String query, String version, String device, String userType, String token) {
        return get("action", action, "idDelivery", idDelivery, "IDClub", idClub, userIdParam, idMember, "query", query, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * "actionName" sits between Dispositivo and TipoApp; "queryy" and "typeAction" are sent with
     * their names exactly as written.
     */
    @Override
    public String getServerEmployeeMemberActionIdReservation(String action, String idClub, String queryy, String typeAction, String version, String device, String actionName, String userType, String token) {
        return get("action", action, "IDClub", idClub, "queryy", queryy, "typeAction", typeAction, "AppVersion", version, "Dispositivo", device, "actionName", actionName, "TipoApp", userType, "TokenID", token);
    }

    /**
     * moduleID goes under the name in userIdParam; fromDate and toDate come last, after TokenID.
     */
    @Override
    public String getServerEventSectionDateFilterAction(String action, String idClub, String userIdParam, String moduleID, String sectionID, String version, String device, String userType, String token, String fromDate, String toDate) {
        return get("action", action, "IDClub", idClub, userIdParam, moduleID, "sectionID", sectionID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "fromDate", fromDate, "toDate", toDate);
    }

    /**
     * idClubOrigin and filter follow IDClub.
     */
    @Override
    public String getServerExchangesCitiesAction(String action, String idClub, String idClubOrigin, String filter, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idClubOrigin", idClubOrigin, "filter", filter, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idGoodPartial and idGoodTotal are two separate pairs after idMember.
     */
    @Override
    public String getServerExchangesClubesAction(String action, String idClub, String idMember, String idGoodPartial, String idGoodTotal, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idMember", idMember, "idGoodPartial", idGoodPartial, "idGoodTotal", idGoodTotal, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Seven pairs: the shared six plus "idClubOrigin".
     */
    @Override
    public String getServerMemberAction(String action, String idClub, String idClubOrigin, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idClubOrigin", idClubOrigin, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idMember and resType follow IDClub under fixed names.
     */
    @Override
    public String getServerMemberActionIdReservation(String action, String idClub, String idMember, String resType, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idMember", idMember, "resType", resType, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * tokenValue goes under the name in userIdParam; it is distinct from TokenID, which carries
     * the token argument.
     */
    @Override
    public String getServerMemberAknowledgeAction(String action, String idClub, String userIdParam, String tokenValue, String group, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, tokenValue, "group", group, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The shared six pairs plus idMember under the name in userIdParam, placed after IDClub.
     */
    @Override
    public String getServerMemberUserAction(String action, String idClub, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The same as getServerMemberUserAction, with "year" after the member pair.
     */
    @Override
    public String getServerMemberUserYearAction(String action, String idClub, String userIdParam, String idMember, String year, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, idMember, "year", year, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * moduleID comes before IDClub; finalIdMember goes under the name in userIdParam.
     */
    @Override
    public String getServerMemberUserActionModuleID(String action, String moduleID, String idClub, String userIdParam, String finalIdMember, String version, String device, String userType, String token) {
        return get("action", action, "moduleID", moduleID, "IDClub", idClub, userIdParam, finalIdMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * userID is sent as "userID", while moduleID goes under the name in userIdParam after IDClub.
     */
    @Override
    public String getServerMemberUserActionModuleIDSectionAction(String action, String userID, String sectionID, String idClub, String userIdParam, String moduleID, String version, String device, String userType, String token) {
        return get("action", action, "userID", userID, "sectionID", sectionID, "IDClub", idClub, userIdParam, moduleID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * filter goes under the name in userIdParam, with idRoute after it.
     */
    @Override
    public String getServerMemberUserActionRoute(String action, String idClub, String userIdParam, String filter, String idRoute, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, filter, "idRoute", idRoute, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * clubId fills "IDClub"; addressId goes under the name in userIdParam, and memberId as
     * "memberId".
     */
    @Override
    public String getServerMemberUserActionTag(String action, String clubId, String userIdParam, String addressId, String memberId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", clubId, userIdParam, addressId, "memberId", memberId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * moduleId goes under the name in userIdParam, followed by subModuleId and fileType.
     */
    @Override
    public String getServerMemberUserSubModuleAction(String action, String idClub, String userIdParam, String moduleId, String subModuleId, String fileType, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, moduleId, "subModuleId", subModuleId, "fileType", fileType, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * mPqrId goes under the name in userIdParam; memberId keeps its own name.
     */
    @Override
    public String getServerPQRAction(String action, String idClub, String userIdParam, String mPqrId, String memberId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, mPqrId, "memberId", memberId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * newsID and sectionID come before IDClub; moduleID goes under the name in userIdParam.
     */
    @Override
    public String getServerPageAction(String action, String newsID, String sectionID, String idClub, String userIdParam, String moduleID, String version, String device, String userType, String token) {
        return get("action", action, "newsID", newsID, "sectionID", sectionID, "IDClub", idClub, userIdParam, moduleID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Seven pairs: the shared six plus "clubAccessCode".
     */
    @Override
    public String getServerPlateAction(String action, String idClub, String clubAccessCode, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "clubAccessCode", clubAccessCode, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idPoll comes first, then idMember under the name in userIdParam, then day.
     */
    @Override
    public String getServerPollsDateMemberAction(String action, String idClub, String idPoll, String userIdParam, String idMember, String day, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idPoll", idPoll, userIdParam, idMember, "day", day, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Seven pairs: the shared six plus "idPackage".
     */
    @Override
    public String getServerQueryAction(String action, String idClub, String idPackage, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idPackage", idPackage, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idPerson and clubApplicationTypeId follow IDClub.
     */
    @Override
    public String getServerQueryActionUser(String action, String idClub, String idPerson, String clubApplicationTypeId, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idPerson", idPerson, "clubApplicationTypeId", clubApplicationTypeId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The layout of getServerEventSectionDateFilterAction without the date range: moduleID under
     * the name in userIdParam, then sectionID.
     */
    @Override
    public String getServerSectionAction(String action, String idClub, String userIdParam, String moduleID, String sectionID, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, moduleID, "sectionID", sectionID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * currentIdClub goes under the name in userIdParam, while idMember and moduleId keep fixed
     * names; value comes last, before AppVersion.
     */
    @Override
    public String getServerSectionActionWithQueryModuleId(String action, String moduleId, String idMember, String idClub, String userIdParam, String currentIdClub, String value, String version, String device, String userType, String token) {
        return get("action", action, "moduleId", moduleId, "idMember", idMember, "IDClub", idClub, userIdParam, currentIdClub, "value", value, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * "from" and "servicio" follow IDClub.
     */
    @Override
    public String getServerServiceAction(String action, String idClub, String from, String servicio, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "from", from, "servicio", servicio, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * mAssociatedAction, associatedId and associationAction are three pairs after IDClub.
     */
    @Override
    public String getServerServiceAssociateReservationsAction(String action, String idClub, String mAssociatedAction, String associatedId, String associationAction, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "mAssociatedAction", mAssociatedAction, "associatedId", associatedId, "associationAction", associationAction, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * anyDate, servicioId and groupSelected follow IDClub in that order.
     */
    @Override
    public String getServerServiceDateAction(String action, String idClub, String anyDate, String servicioId, String groupSelected, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "anyDate", anyDate, "servicioId", servicioId, "groupSelected", groupSelected, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Fifteen pairs: numberMembers goes under the name in userIdParam, and filterObj and
     * filterTypeSearch follow TokenID.
     */
    @Override
    public String getServerServiceDateTurnsAction(String action, String idClub, String from, String servicio, String elemento, String value, String date, String groupSelected, String userIdParam, String numberMembers, String version, String device, String userType, String token, String filterObj, String filterTypeSearch) {
        return get("action", action, "IDClub", idClub, "from", from, "servicio", servicio, "elemento", elemento, "value", value, "date", date, "groupSelected", groupSelected, userIdParam, numberMembers, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "filterObj", filterObj, "filterTypeSearch", filterTypeSearch);
    }

    /**
     * Sends both "IDClub" and "idClubS", then idTicket and idService.
     */
    @Override
    public String getServerServiceMemberAction(String action, String idClub, String idClubS, String idTicket, String idService, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "idClubS", idClubS, "idTicket", idTicket, "idService", idService, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Sends "IDClub" and "clubId", then idMember under the name in userIdParam.
     */
    @Override
    public String getServiceCaddie(String action, String idClub, String clubId, String userIdParam, String idMember, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, "clubId", clubId, userIdParam, idMember, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Takes two token arguments: token is sent as "token" before AppVersion, and token2 as
     * "TokenID". idDate goes last, under the name in userIdParam.
     */
    @Override
    public String getServiceElementAction(String action, String idClub, String lang, String idService, String reserveId, String idTurn, String token, String version, String device, String userType, String token2, String userIdParam, String idDate) {
        return get("action", action, "IDClub", idClub, "lang", lang, "idService", idService, "reserveId", reserveId, "idTurn", idTurn, "token", token, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token2, userIdParam, idDate);
    }

    /**
     * reservationCode and moduleId come after TokenID; amountGuests and reservationId come before
     * AppVersion.
     */
    @Override
    public String getServicePrevGuest(String action, String idClub, String amountGuests, String reservationId, String version, String device, String userType, String token, String reservationCode, String moduleId) {
        return get("action", action, "IDClub", idClub, "amountGuests", amountGuests, "reservationId", reservationId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "reservationCode", reservationCode, "moduleId", moduleId);
    }

    /**
     * idClient is the first pair, ahead of action; userTypeValue goes under the name in
     * userIdParam.
     */
    @Override
    public String getSubmodules(String idClient, String userIdParam, String userTypeValue, String action, String idClub, String version, String device, String userType, String token) {
        return get("idClient", idClient, userIdParam, userTypeValue, "action", action, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * workingAidId comes before IDClub; userID goes under the name in userIdParam, after
     * workingRequestId.
     */
    @Override
    public String getWorkAidRejectedTypesUserAction(String action, String workingAidId, String idClub, String workingRequestId, String userIdParam, String userID, String version, String device, String userType, String token) {
        return get("action", action, "workingAidId", workingAidId, "IDClub", idClub, "workingRequestId", workingRequestId, userIdParam, userID, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * mail is form-encoded, so '@' is sent as %40 and '+' as %2B.
     */
    @Override
    public String recoverPassword(String action, String mail, String idApp, String idClub, String version, String device, String userType, String token) {
        return get("action", action, "mail", mail, "idApp", idApp, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Takes two token arguments: token is sent as "token" and token2 as "TokenID"; clubAccessCode
     * goes under the name in userIdParam.
     */
    @Override
    public String removeHotelGuest(String action, String idInvitado, String channel, String token, String all_guest, String idClub, String userIdParam, String clubAccessCode, String version, String device, String userType, String token2) {
        return get("action", action, "idInvitado", idInvitado, "channel", channel, "token", token, "all_guest", all_guest, "IDClub", idClub, userIdParam, clubAccessCode, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token2);
    }

    /**
     * idAuth and pwd are sent in the query string like every other value, form-encoded.
     */
    @Override
    public String schoolDeletePwd(String action, String idAuth, String pwd, String idClub, String version, String device, String userType, String token) {
        return get("action", action, "idAuth", idAuth, "pwd", pwd, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * newPwd goes under the name in userIdParam, and oldPwd as "oldPwd".
     */
    @Override
    public String schoolValidatePwd(String action, String userIdParam, String newPwd, String oldPwd, String idClub, String version, String device, String userType, String token) {
        return get("action", action, userIdParam, newPwd, "oldPwd", oldPwd, "IDClub", idClub, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * Fourteen pairs; keyCode and phone follow TokenID, and a '+' in phone arrives as %2B rather
     * than as a space.
     */
    @Override
    public String validateCodeReservationExternalGuest(String action, String reservationId, String idClub, String reservationCode, String date, String hour, String amountGuests, String moduleId, String version, String device, String userType, String token, String keyCode, String phone) {
        return get("action", action, "reservationId", reservationId, "IDClub", idClub, "reservationCode", reservationCode, "date", date, "hour", hour, "amountGuests", amountGuests, "moduleId", moduleId, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token, "keyCode", keyCode, "phone", phone);
    }

    /**
     * The action is fixed; idRestaurant goes under the name in userIdParam, after IDClub.
     */
    @Override
    public String validatePayDelivery(String status, String idOrder, String idClient, String idClub, String userIdParam, String idRestaurant, String version, String device, String userType, String token) {
        return get("action", "validapagodomicilio", "status", status, "idOrder", idOrder, "idClient", idClient, "IDClub", idClub, userIdParam, idRestaurant, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * The action is fixed; idClient and event come before IDClub, and idReservation follows it.
     */
    @Override
    public String validatePayEvent(String idClient, String event, String idClub, String idReservation, String version, String device, String userType, String token) {
        return get("action", "validapagoevento", "idClient", idClient, "event", event, "IDClub", idClub, "idReservation", idReservation, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * userIdE is the first pair, ahead of action.
     */
    @Override
    public String validatePayHotel(String userIdE, String action, String idClub, String idReservation, String version, String device, String userType, String token) {
        return get("userIdE", userIdE, "action", action, "IDClub", idClub, "idReservation", idReservation, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idClient is the first pair, ahead of action; otherwise the query has the same shape as
     * validatePayHotel.
     */
    @Override
    public String validatePayReservation(String idClient, String action, String idClub, String idReservation, String version, String device, String userType, String token) {
        return get("idClient", idClient, "action", action, "IDClub", idClub, "idReservation", idReservation, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }

    /**
     * idUser goes under the name in userIdParam, with idTicketBuy after it.
     */
    @Override
    public String validateTicketBuy(String action, String idClub, String userIdParam, String idUser, String idTicketBuy, String version, String device, String userType, String token) {
        return get("action", action, "IDClub", idClub, userIdParam, idUser, "idTicketBuy", idTicketBuy, "AppVersion", version, "Dispositivo", device, "TipoApp", userType, "TokenID", token);
    }
}
