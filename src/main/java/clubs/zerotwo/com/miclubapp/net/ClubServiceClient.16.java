package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Every public method follows the same pattern: read member and
 * club data from the application's ClubContext, get a token, call one proxy endpoint, and map the
 * JSON envelope with Jackson. Null context, empty body or null mapper return null. status == false
 * throws ServerDataException.
 */
public class ClubServiceClient {

    /**
     * Thrown for any non-IO, non-server-data exception raised inside a request, not only for
     * timeouts. That includes runtime exceptions such as a NullPointerException from a null proxy
     * or user type. The original cause is not kept. It is a non-static inner class, so it is bound
     * to a client instance.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Carries the server's own message when the response envelope reports status == false.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * When this is null, every method returns null before any request is sent.
     */
    Context gContext;
    /**
     * Checked only after the request has completed. When this is null, the network call is still
     * made and then discarded with a null result.
     */
    private ObjectMapper mMapper;

    ClubServiceRestPort proxy;
    /**
     * Sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Prefixed, with a space, to server messages in some methods only. The methods that take the
     * first element or a single object pass response.message unprefixed.
     */
    String serverErrorResponse = "";
    /**
     * Action names sent to the service. Each must match the endpoint name exactly.
     */
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies = "getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies = "getclubescaddies";
    String serverActionGetServicesRequestCaddies = "getservicioscaddies";
    String serverActionGetDatesRequestCaddies = "getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies = "getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies = "getcaddiesdisponiblescaddies";
    /**
     * Used instead of serverActionGetClubesRequestCaddies when the user type is "Empleado".
     */
    String serverActionGetEmployeeClubesRequestCaddies = "getclubesagendacaddies";


    /**
     * Returns the first element of the server's list. Unlike getExchangesConfig, a successful
     * response with null or empty data counts as an error and throws ServerDataException.
     */
    public ClubReservationConfig getReservationConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubReservationConfig clubReservationConfig = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        // This runs outside the try, so an exception from getMemberInfo is not converted into
        // TimeOutException.
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            // The literal "57" is passed in the same position by every request in this class. Keep
            // them consistent when changing it.
            String responseJson = proxy.getServerMemberUserAction(serverActionGetReservationConfig, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            // A null or empty body gives null rather than an exception. Callers cannot tell it
            // apart from a parse failure.
            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            // The anonymous TypeReference subclass keeps the generic envelope type at runtime.
            // Without it, Jackson would see only the erased ClubServerResponse and could not build
            // the typed list.
            ClubServerResponse<List<ClubReservationConfig>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubReservationConfig>>>() {
            });
            // Example: status true with data [] throws ServerDataException(response.message) here.
            if (response.status && response.data != null && response.data.size() > 0) {
                clubReservationConfig = response.data.get(0);
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so this clause must stay
            // before the IOException one. Parse failures are only logged, and the method returns
            // null.
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            // The catch-all is last so that IOException and ServerDataException keep their own
            // types. Everything else becomes TimeOutException.
            throw new TimeOutException();
        }

        return clubReservationConfig;
    }

    public List<ClubSection> getSectionsReservations() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubSection> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetReservationsCategories, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubSection>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
            });
            // When status is true, data is returned as is, which may be null or empty.
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return result;
    }

    public List<ClubAssociatedReservation> getClubesAssociatedReservations() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubAssociatedReservation> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetClubesAsociatedReservations, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubAssociatedReservation>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>>() {
            });
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return result;
    }

    /**
     * The action name is supplied by the caller. Any endpoint whose data maps to ClubGeneralFilter
     * can be queried.
     */
    public List<ClubGeneralFilter> getFilter(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubGeneralFilter> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubGeneralFilter>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubGeneralFilter>>>() {
            });
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return result;
    }

    /**
     * The action is supplied by the caller. A successful response with null or empty data returns
     * null instead of throwing.
     */
    public ClubExchangesConfig getExchangesConfig(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        ClubExchangesConfig config = null;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangesConfig>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangesConfig>>>() {
            });
            if (response.status) {
                // Only the first config is used. Any further elements are ignored.
                if (response.data != null && response.data.size() > 0)
                    config = response.data.get(0);
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return config;
    }

    /**
     * This request sends no member id. It sends the origin club id, and the endpoint is chosen by
     * the filter.
     */
    public List<ClubExchangeCountry> getCountriesClubExchanges(String action, String idClubOrigin, String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubExchangeCountry> countries = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();

        // Normalising null to "" makes null and empty filters both take the unfiltered endpoint
        // below.
        filter = filter == null ? "" : filter;
        try {
            String token = TokenHelper.getToken(this);

            String responseJson;
            // An empty filter calls getServerMemberAction. A non-empty one calls
            // getServerExchangesCitiesAction, which carries the filter.
            if (TextUtils.isEmpty(filter)) {
                responseJson = proxy.getServerMemberAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, "57", serverDeviceValue, clubContext.getUserType(), token);
            } else {
                responseJson = proxy.getServerExchangesCitiesAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, filter, "57", serverDeviceValue, clubContext.getUserType(), token);
            }

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangeCountry>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangeCountry>>>() {
            });
            if (response.status) {
                countries = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return countries;
    }

    /**
     * Same request flow as getCountriesClubExchanges, mapped to ClubExchangeCity.
     */
    public List<ClubExchangeCity> getCitiesClubExchanges(String action, String idClubOrigin, String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubExchangeCity> cities = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();

        // A null filter becomes "" so it selects the unfiltered endpoint.
        filter = filter == null ? "" : filter;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson;
            if (TextUtils.isEmpty(filter)) {
                responseJson = proxy.getServerMemberAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, "57", serverDeviceValue, clubContext.getUserType(), token);
            } else {
                responseJson = proxy.getServerExchangesCitiesAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, filter, "57", serverDeviceValue, clubContext.getUserType(), token);
            }

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangeCity>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangeCity>>>() {
            });
            if (response.status) {
                cities = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return cities;
    }

    /**
     * The data here is a single object, not a list. The TypeReference must match that shape.
     */
    public CaddiesRequestConfig getCaddiesConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        CaddiesRequestConfig caddiesconfig = null;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetConfigRequestCaddies, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            // Mapping fails if the server sends a list for this action. The failure is logged and
            // null is returned.
            ClubServerResponse<CaddiesRequestConfig> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<CaddiesRequestConfig>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesconfig = response.data;
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return caddiesconfig;
    }

    /**
     * The endpoint depends on the user type. Employees get the employee-agenda clubs action.
     */
    public List<CaddiesRequestClubes> getClubesCaddies() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestClubes> caddiesRequestClubes = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            // The match is case-insensitive, so "empleado" also selects the employee action. This
            // runs inside the try, so a null user type ends as TimeOutException.
            String action = clubContext.getUserType().equalsIgnoreCase("Empleado")
                    ? serverActionGetEmployeeClubesRequestCaddies : serverActionGetClubesRequestCaddies;
            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestClubes>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestClubes = response.data;
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return caddiesRequestClubes;
    }

    /**
     * clubId is the caddie club chosen by the user. It is sent alongside, not instead of, the
     * current club id.
     */
    public List<CaddiesRequestServices> getServicesCaddies(String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestServices> caddiesRequestServices = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServiceCaddie(serverActionGetServicesRequestCaddies, clubContext.getCurrentIdClub(), clubId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestServices>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestServices>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestServices = response.data;
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return caddiesRequestServices;
    }

    /**
     * serviceId and clubId are passed through unchecked. The order in the proxy call is serviceId,
     * then clubId.
     */
    public List<CaddiesRequestDates> getDatesCaddies(String serviceId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestDates> caddiesRequestDates = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getDatesCaddie(serverActionGetDatesRequestCaddies, clubContext.getCurrentIdClub(), serviceId, clubId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestDates>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestDates>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestDates = response.data;
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return caddiesRequestDates;
    }

    /**
     * The date is sent in whatever format the caller gives. No parsing or validation happens here.
     */
    public List<CaddiesRequestHourElement> getHourElementsCaddies(String serviceId, String clubId, String date) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        List<CaddiesRequestHourElement> result = null;

        try {
            String token = TokenHelper.getToken(this);

            // Argument order is serviceId, clubId, date. It differs from getCaddiesRequest, which
            // takes clubId first.
            String responseJson = proxy.getHoursElementCaddies(serverActionGetHourElementsRequestCaddies, clubContext.getCurrentIdClub(), serviceId, clubId, date,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestHourElement>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestHourElement>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    result = response.data;
            } else {
                throw new ServerDataException(response.message);
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return result;
    }

    /**
     * All six filters are passed to the proxy unchanged. Nulls are forwarded, and how they are
     * sent depends on the proxy.
     */
    public List<CaddiesRequestCaddies> getCaddiesRequest(String clubId, String serviceId, String date, String time, String employeeId, String caddieId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        List<CaddiesRequestCaddies> result = null;

        try {
            String token = TokenHelper.getToken(this);

            // The proxy expects the order clubId, serviceId, date, time, employeeId, caddieId,
            // followed by the common user parameters.
            String responseJson = proxy.getCaddiesRequest(serverActionGetCaddiesRequestCaddies, clubContext.getCurrentIdClub(), clubId, serviceId, date, time, employeeId, caddieId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestCaddies>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestCaddies>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    result = response.data;
            } else {
                throw new ServerDataException(response.message);
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception timeOutException) {
            throw new TimeOutException();
        }

        return result;
    }
}
