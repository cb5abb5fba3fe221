package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Each method gets a token, calls the proxy and parses the ClubServerResponse envelope with
 * Jackson. A false status throws ServerDataException, and a body that fails to parse is logged and
 * yields null. IOException passes through, and any other exception becomes TimeOutException. Null
 * also comes back when gContext is null, when mMapper is null, or when the body is null or empty.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    /**
     * The null check on this mapper comes after the request, so with no mapper the server is still
     * called and the method then returns null.
     */
    private ObjectMapper mMapper;
    Context gContext;


    String serverDeviceValue = "Android";
    String serverErrorResponse = "";

    String serverActionGetConfigBenefits="getconfiguracionbeneficios";

    String serverActionGetMyPublicationsCarpool="getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool="getmisviajessolicitadoscarpool";

    String serverActionReservationsTimeTableConfig="getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices="getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList="gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations="getmisreservashorario";
    String serverActionReservationsTimeTableElements="gethoraselementosreservahorario";
    String serverActionPayReservationParameters="getparametrospagoreserva";

    String servergetActionTicketDiscountReservation = "getticketsdescuentoservicio";

    String servergetActionExternalGuestReservation = "getcamposinvitadoexterno";

    String servergetActionPublicConfigNews = "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews = "getnoticiaspublicas";


    /**
     * This is an inner, non-static class, so an instance needs an enclosing ClubServiceClient.
     * Code outside this class has to create it as client.new ServerDataException(...). Its message
     * is the server's message, in some methods prefixed with serverErrorResponse.
     */
    public class ServerDataException extends Exception{
        public ServerDataException(String message){
            super(message);
        }
    }

    /**
     * This is also an inner class. It carries no message and no cause, so callers cannot tell
     * which failure produced it.
     */
    public class TimeOutException extends Exception{}


    //region carpool publications and requests

    public List<CarpoolResponse> getCarpoolMyPublications() throws IOException, TimeOutException, ServerDataException {
        // Without a Context there is no ClubContext to read the club, user and member from, so the
        // method returns null without contacting the server.
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            // This lookup runs outside the try. An exception thrown here reaches the caller as it
            // is, not as TimeOutException.
            String memberId=context.getMemberInfo(null).idMember;

            try {
                // A token is fetched for every request. The call sits inside the try, so its
                // failures are mapped the same way as those of the request itself.
                String token = TokenHelper.getToken(this);
                // The literal "57" and serverDeviceValue go in the same positions in every request
                // made by this class.
                String response = proxy.getServerMemberUserAction(serverActionGetMyPublicationsCarpool, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<CarpoolResponse>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                // JsonProcessingException is a subclass of IOException, so this clause has to stay
                // ahead of the IOException clause. A malformed body is only logged here, and the
                // method falls through to return null instead of throwing.
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                // These are rethrown unchanged so that a network failure or a server-reported
                // failure is not turned into TimeOutException by the catch-all below.
                throw e;
            }catch(Exception e){
                // Everything else, including unchecked exceptions such as a NullPointerException
                // or ClassCastException from the proxy or the mapper, reaches the caller as
                // TimeOutException. The original exception is not attached to it.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<CarpoolMyRequest> getCarpoolMyRequests() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetMyRequestCarpool, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<CarpoolMyRequest>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CarpoolMyRequest>>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region Reservation TimeTable

    public ReservationsTimeTableConfig getReservationsTimeTableConfig(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableConfig, idSubModule, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<ReservationsTimeTableConfig> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ReservationsTimeTableConfig>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubReservationsTimeTableService> getReservationsTimeTableServices(String idSubModule, String idCurrentClub) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // idCurrentClub is sent as its own argument, ahead of the club id taken from the
                // context, so both reach the server.
                String responseData = proxy.getReservationsTimeTableServices(serverActionReservationsTimeTableServices,idCurrentClub, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token, idSubModule);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ClubReservationsTimeTableService>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubReservationsTimeTableService>>>() {});
                            // Unlike the carpool calls, a true status returns data as it is, even
                            // when data is null.
                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }
                            else
                                return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableChild> getReservationsTimeTableChild(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String responseData = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableChildList,idSubModule, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ReservationsTimeTableChild>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ReservationsTimeTableChild>>>() {});
                            // A true status returns data as it is, which may be null.
                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }
                            else
                                return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableMyReservations> getReservationsTimeTableMyReservations(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();
            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableMyReservations, idSubModule, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<ReservationsTimeTableMyReservations>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ReservationsTimeTableMyReservations>>>() {});
                            // A true status returns data as it is, which may be null.
                            if(!parsedResponse.status){
                                throw new ServerDataException(serverErrorResponse + " " + parsedResponse.message );
                            }
                            else
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableElements> getReservationsTimeTableElements(String idSubModule, String idTimeTable, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // idService takes the position that the other timetable calls give to idSubModule.
                // idSubModule and idTimeTable are passed last.
                String responseData = proxy.getReservationsTimeTableElements(serverActionReservationsTimeTableElements, idService, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token, idSubModule, idTimeTable);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ReservationsTimeTableElements>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ReservationsTimeTableElements>>>() {});
                            if (!response.status) {
                                throw new ServerDataException(response.message);
                            }
                            else if (response != null && response.data != null) {
                                return response.data;
                            }
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region Benefits

    public BenefitConfiguration getConfigBenefit(String idMember) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The member id comes from the caller rather than from the logged-in member. This
                // method makes no getMemberInfo lookup.
                String response = proxy.getServerMemberUserAction(serverActionGetConfigBenefits, context.getCurrentIdClub(),context.getKeyParamWSUserId(),idMember, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<BenefitConfiguration> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<BenefitConfiguration>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion


    //region parametros para pagos de reservas

    public ClubServerResponse<PayReservationLaterReservation> getDataPayReservation(String idReservation) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                // idReservation goes in the second position, before the club id.
                String response = proxy.getReservationPayParams(serverActionPayReservationParameters,idReservation, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            // The whole envelope is returned without looking at status, so the
                            // caller must check status and message itself. This is the only method
                            // here that never turns a false status into ServerDataException.
                            return mMapper.readValue(response, new TypeReference<ClubServerResponse<PayReservationLaterReservation>>() {});
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion

    //region tickets de descuento

    public List<TicketDiscount> getTicketsServiceReservation(String idService, String idTicket, String idClubS) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // No member id is sent. The request is identified by the current club id, then
                // idClubS, idTicket and idService, in that order.
                String responseData = proxy.getServerServiceMemberAction(servergetActionTicketDiscountReservation, cContext.getCurrentIdClub(), idClubS, idTicket, idService, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<TicketDiscount>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<TicketDiscount>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null data list counts as a server error here, so a true status
                            // never returns null from this method.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion

    //region datos para invitaciones externas

    public List<ClubField> getExternalGuestFieldsService(String idService, String idTicket, String idClubS) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // This uses the same proxy call and argument order as the discount tickets
                // request, with a different action.
                String responseData = proxy.getServerServiceMemberAction(servergetActionExternalGuestReservation, cContext.getCurrentIdClub(), idClubS, idTicket, idService, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubField>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null field list counts as a server error, as it does for discount
                            // tickets.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region noticias publicas

    public ClubPublicNewsConfig getPublicNewsConfig() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Public requests carry only the club id, "57", the device, the user type and the
                // token. No member or user id is sent.
                String responseData = proxy.getServerAction(servergetActionPublicConfigNews, cContext.getCurrentIdClub(), "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPublicNewsConfig>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubPublicNewsConfig>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // The server answers with a list, and only its first element is used.
                            // A null or empty list is reported as ServerDataException, like a
                            // false status.
                            if(response.data != null && response.data.size() > 0) {

                                return response.data.get(0);

                            }
                            else{
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPublicNews> getNewsPublic() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseData = proxy.getServerAction(servergetActionPublicNews, cContext.getCurrentIdClub(), "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPublicNews>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubPublicNews>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null news list counts as a server error, so a true status never
                            // returns null from this method.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


}
