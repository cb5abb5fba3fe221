package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class ClubServiceClient {

    /**
     * Every parse goes through this mapper. While it is null, each call still sends its request
     * but discards the body and returns null.
     */
    private ObjectMapper mMapper;
    Context gContext;
    /**
     * This is never null-checked. If it is null, the NullPointerException is raised inside the try
     * and reaches the caller as TimeOutException.
     */
    ClubServiceRestPort proxy;

    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverErrorData = "";
    String serverActionGetStatusRequestCaddies = "getestadosolicitudcaddierappi";
    //Member and employee service
    String serverActionGetMemberRequestCaddies = "getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies = "getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies = "getmiagendacaddie";

    //Raffle
    String serverActionRaffleServices= "getserviciossorteoturnos";
    String serverActionRaffleDates= "getfechassorteoturnos";
    //Raffle members in users
    String serverActionRaffleMembers="getsociossorteosclub";

    String serverActionRaffleElements="getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices="getmisreservasorteoturnos";

    //CARPOOL
    String serverActionGetConfigCarpool = "getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles = "getviajescarpooldisponibles";

    /**
     * Returns the whole ClubServerResponse rather than only its data, so data may be null even
     * when status is true. A false status throws ServerDataException.
     */
    public ClubServerResponse<List<CaddiesStatusRequest>> getStateCaddiesRequest() throws IOException, TimeOutException, ServerDataException  {
        // Without a context no request is sent and null is returned. That is the same value
        // returned for an empty body, a missing mapper or a parse failure, so callers cannot tell
        // these cases apart.
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This is read before the try, so anything thrown while reading the member id reaches
            // the caller unchanged instead of being mapped to TimeOutException.
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // The literal "57" and the device value are sent unchanged in every request of
                // this class.
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetStatusRequestCaddies, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                // A null or empty body is not parsed, and the method falls through to return null.
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference subclass keeps the full generic type at
                        // runtime. With a plain class literal Jackson would build the list items
                        // as maps instead of the wrapper type.
                        ClubServerResponse<List<CaddiesStatusRequest>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CaddiesStatusRequest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else {
                            return response;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                // The original exception is not kept, so the real cause is lost to the caller.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the caddie reservations for the given day. The employee action is used only when the
     * user type equals "Empleado", ignoring case; every other user type gets the member action. A
     * true status with null data returns null.
     */
    public List<CaddiesReservationRequest> getCaddiesMemberReservation(String day) throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String actionServer = serverActionGetMemberRequestCaddies;
                // A null user type throws here, inside the try, so it comes back as
                // TimeOutException.
                if (clubData.getUserType().equalsIgnoreCase("Empleado")) {
                    actionServer = serverActionGetEmployeeRequestCaddies;
                }
                String viewResponse = proxy.getCaddiesMemberRequest(actionServer, clubData.getCurrentIdClub(), day, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<CaddiesReservationRequest>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CaddiesReservationRequest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * A successful response without data gives null, the same result as having no context.
     */
    public CaddiesScheduleCaddie getCaddiesSchedule() throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetScheduleCaddies, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<CaddiesScheduleCaddie> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<CaddiesScheduleCaddie>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance belongs to a ClubServiceClient: code outside this
     * class catches it as ClubServiceClient.ServerDataException and can only create one through an
     * existing client. It carries the server's message when a response reports a false status.
     */
    public class ServerDataException extends Exception{
        public ServerDataException(String errorMessage){
            super(errorMessage);
        }
    }

    /**
     * Also a non-static inner class, and it carries no message or cause. Every failure that is not
     * an IOException, or a ServerDataException where that has its own clause, becomes this one.
     * That includes runtime errors from the token helper, the proxy or the club context, so it
     * does not only mean a timeout.
     */
    public class TimeOutException extends Exception{

    }

    /**
     * The action comes from the caller, unlike most calls here, which use a fixed action field. A
     * successful response must carry data; null data is treated as a server error.
     */
    public List<PollHistory> getPollsHistory(String action, String day, String idPoll) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerPollsDateMemberAction(action, clubData.getCurrentIdClub(),idPoll, clubData.getKeyParamWSUserId(), idMember, day, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<PollHistory>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<PollHistory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else if (response.data == null) {
                            throw new ServerDataException(serverErrorData);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
            } catch (IOException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    public List<VotingHistory> getVotingHistory(String action, String day) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerDateMemberAction(action, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, day, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<VotingHistory>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<VotingHistory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else if (response.data == null) {
                            throw new ServerDataException(serverErrorData);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
            } catch (IOException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    ////////RAFFLE///////////
    //Se utiliza en los servicios del sorteo
    public List<ClubRaffleService> getRaffleServices() throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionRaffleServices, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleService>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleService>>>() {
                        });
                        if (!response.status) {
                            // The message is the serverErrorResponse prefix, a space, then the
                            // server message. A null server message appears as the text null.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            // Data is returned as parsed, so a successful response with no data
                            // yields null.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Se utiliza para obtener las fechas del servicio seleccionado en el sorteo
    public List<ClubRaffleDate> getDatesRaffle(String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getDateRaffle(serverActionRaffleDates, clubData.getCurrentIdClub(), idService, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleDate>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleDate>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Se utiliza en el filtro de la busqueda de socios
    public List<ClubMember> getClubMembersRaffleFilter(String query, String idDate, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // The query, date id and service id are forwarded as given; this method does no
                // trimming or checks.
                String viewResponse = proxy.getSearchMemberRaffleQuery(serverActionRaffleMembers, clubData.getCurrentIdClub(), query, clubData.getKeyParamWSUserId(), idMember, idDate, idService, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else if (response.data == null) {
                            // Null data throws with exactly the same text as a false status, so
                            // callers cannot tell the two cases apart from the message.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Para consultar los elementos de una fecha del sorteo
    public List<ClubRaffleElement> getElementsRaffle(String idService, String idDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getRaffleElements(serverActionRaffleElements, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, idService, idDate, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubRaffleElementsResponse> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<ClubRaffleElementsResponse>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                        else if (response.data == null || response.data.elements == null) {
                            // A null wrapper and a wrapper without an elements list are both
                            // reported as server errors, using the server's message.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else {
                            // Only the elements list is returned; any other field of the wrapper
                            // is dropped here.
                            return response.data.elements;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //obtener las reservaciones que el usuario posee
    public List<ClubRaffleMyReservation> getRaffleReservationsUser() throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetUserRaffleServices, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleMyReservation>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleMyReservation>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            // A successful response without data returns null, the same value as
                            // no context or a parse failure.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //LABOR
    public List<LaborRejectType> getLaborRejectTypes(String action, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // Both the action and the service id come from the caller.
                String viewResponse = proxy.getLaborRejectedTypesUserAction(action, clubData.getCurrentIdClub(),idService, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<LaborRejectType>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<LaborRejectType>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else{
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Carpool
    public CarpoolConfig getCarpoolConfig() throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetConfigCarpool, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<CarpoolConfig> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<CarpoolConfig>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The day and move values are passed through unchanged. A successful response with null data
     * returns null, not an empty list.
     */
    public List<CarpoolResponse> getCarpoolAvalaibles(String day, String move) throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getCarpoolAvalaiblesAction(serverActionGetCarpoolAvalaibles,day, move, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<CarpoolResponse>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else{
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

}
