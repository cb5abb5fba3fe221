package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Each method resolves the club context from the application, gets a token, calls one proxy action
 * and reads the ClubServerResponse envelope. A true status returns the data. A false status throws
 * ServerDataException. IOException is rethrown as is, and any other exception becomes
 * TimeOutException. Every remaining path returns null.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    Context gContext;

    /**
     * This value is sent as the device argument on every request from this client.
     */
    String serverDeviceValue = "Android";
    /**
     * Used as the prefix of ServerDataException messages in getCadiesServiceReservation, followed
     * by a space.
     */
    String serverErrorResponse = "";
    /**
     * Used as the ServerDataException message when getBagHistory gets a true status with null
     * data.
     */
    String serverErrorData  = "";

    /**
     * Each action string is sent verbatim as the action argument, so the server must recognise the
     * exact spelling.
     */
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";

    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";

    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";

    /**
     * This is a non-static inner class, so each instance is bound to a ClubServiceClient. Code
     * outside this class can catch it freely, but creating one needs an enclosing instance.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String s) {
            super(s);
        }
    }

    /**
     * This carries no message. Callers learn only that a non-IO failure happened.
     */
    public class TimeOutException extends Exception {}


    public ClubFedegolfConfiguration getConfigFedegolf( ) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // The application cast and the member lookup sit outside the try. Whatever they throw
            // reaches the caller unchanged instead of being turned into TimeOutException.
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // The literal "57" goes in the same argument position in every proxy call of this
                // class, so keep them all in step.
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    // With no mapper the request has already gone out. The reply is then dropped
                    // and null is returned.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfConfiguration>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first element of the list is used. A true status
                                    // with null or empty data gives null, not an exception.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            // A false status passes the server's message text through unchanged.
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this handler has to
                // stay ahead of the IOException one or the code will not compile. A malformed
                // reply is only logged, and the method then falls through to return null.
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                // Anything else thrown inside the try becomes a TimeOutException with no message
                // and no cause. That includes runtime exceptions from the token lookup, the proxy
                // or the mapper, so a caller cannot tell these apart from a real timeout.
                throw new TimeOutException();
            }
        }
        // Null here covers several cases: no context, no mapper, an empty reply, a reply that
        // failed to parse, and a true status with null or empty data. Callers must handle null
        // alongside the exceptions.
        return null;
    }


    //// CounterTickets Services
    public ClubTicketsReservationsConfig getConfigServicesTickets( ) throws IOException, TimeOutException, ServerDataException {

        // This follows the same rule as getConfigFedegolf: only the first configuration in the
        // list is returned.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubTicketsReservationsConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The whole list is returned, so an empty list reaches the caller as is. Only null data with a
     * true status ends in null.
     */
    public List<ClubServiceTicket> getServicesTickets() throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetServicesTickets,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceTicket>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                // No size check is made here, so an empty list is a valid result.
                                return response.data;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This takes the same path as getServicesTickets, but for the state-account action and
     * ClubServiceBuyTicket items.
     */
    public List<ClubServiceBuyTicket> getServicesTicketsStateAccount() throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceBuyTicket>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                return response.data;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /**
     * idTicketBuy is passed to the proxy right after the member id.
     */
    public ClubServerResponse validateTicketBuy(String idTicketBuy) throws IOException, TimeOutException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.validateTicketBuy(serverActionValidateTicketBuy,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,idTicketBuy,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        // The raw ClubServerResponse type gives data no concrete element type, so
                        // Jackson binds it to generic maps and lists.
                        ClubServerResponse response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse>() {
                        });
                        // The reply is returned whatever its status. Callers must check status and
                        // message themselves, because this method never throws
                        // ServerDataException.
                        return response;

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This method returns the caddie list for the given slot and filters. The member id is not
     * sent; the caddie id is.
     */
    public List<ServiceCaddie> getCadiesServiceReservation(String fdate, String ftimeStart, String ftimemEd, String idcategory, String qpersons, String typeGroup, String typeUseCarry, String idCaddie) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // The proxy takes these arguments in a different order from this method's own
                // parameters: idCaddie comes right after the club id, and typeUseCarry comes last
                // after the key param. Check each position if either signature changes.
                responseJSONServer = proxy.getCaddieServiceAction(servergetActionCaddiesReservation,mClubApplication.getCurrentIdClub(), idCaddie, fdate, ftimeStart, ftimemEd, idcategory, qpersons, typeGroup,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF,mClubApplication.getKeyParamWSUserId(),typeUseCarry);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCaddie>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                // An empty list is returned as is. Only a null list throws.
                                List<ServiceCaddie> listCadies = response.data;
                                return listCadies;
                            }else{
                                // A true status with null data throws here instead of returning
                                // null. The message is serverErrorResponse, a space and the server
                                // message.
                                throw new ServerDataException(serverErrorResponse + " " +response.message);
                            }
                        }else{
                            // This uses the same prefixed message format as the null-data case
                            // above.
                            throw new ServerDataException(serverErrorResponse + " " +response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This returns caddie categories for the course and time range. The member id is not sent.
     */
    public List<ServiceCategoryCaddie> getCategoriesCadies(String fdate,String ftimeStart,String ftimemEd,String idCourse) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // ftimemEd is passed last, after the key param, not next to ftimeStart. idCourse
                // follows the club id.
                responseJSONServer = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation,mClubApplication.getCurrentIdClub(), idCourse, fdate, ftimeStart, "57",serverDeviceValue,mClubApplication.getUserType(),tokenF,mClubApplication.getKeyParamWSUserId(),ftimemEd);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCategoryCaddie>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                List<ServiceCategoryCaddie> listRes = response.data;
                                return listRes;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //// END CounterTickets Services



    ///// Carrito --- Carry
    public List<BagHistory> getBagHistory(String serverAction, String dateParam) throws IOException, TimeOutException, ServerDataException {

        // The server action is supplied by the caller, and dateParam is sent unchanged in the date
        // slot of the proxy call.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer =  proxy.getServerDateMemberAction(serverAction,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser, dateParam ,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);



                // TextUtils.isEmpty is true for null as well, so this single check covers both
                // cases.
                if(!TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<BagHistory>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<BagHistory>>>() {
                        });
                        if (response.status) {

                          if(response.data != null){

                                return response.data;

                          }else{
                              // Unlike most methods here, a true status with null data throws,
                              // using serverErrorData as the message.
                              throw new ServerDataException(serverErrorData);
                          }

                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {

            }
            catch (IOException e) {
                // A malformed reply is caught by the empty JsonProcessingException handler above.
                // It is not logged and ends in null.
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {

                throw new TimeOutException();
            }
        }
        return null;
    }
    ///// END Carrito --- Carry

    ////// CHECKIN LABOR
    public ClubCheckingLaborConfig getCheckingLaborConfig( ) throws IOException, TimeOutException, ServerDataException {

        // data is a single object here, not a list, so nothing is unwrapped.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubCheckingLaborConfig> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    public ClubCheckingMember getCheckingLaborUser( ) throws IOException, TimeOutException, ServerDataException {

        // The response shape and null rules are the same as in getCheckingLaborConfig.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubCheckingMember> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /////// END CHECKIN LABOR


    ///////// PQR
    public ClubPQRConfig getPQRConfig( ) throws IOException, TimeOutException, ServerDataException {

        // A single-object response, handled the same way as the labour check-in config.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigPQR,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubPQRConfig> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubPQRConfig>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /////// END PQR

    ///////// Diagnosic
    public ClubDiagnosicValidation validateUserFillDiagnosic( ) throws IOException, TimeOutException, ServerDataException {

        // A single-object response. A true status with null data gives null.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionValidateFillDiagnosic,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubDiagnosicValidation> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubDiagnosicValidation>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /////// END Diagnosic

    ///////// Directory
    public ClubContactsConfig getConfigDirectory(String serverAction, String idModule) throws IOException, TimeOutException, ServerDataException {

        // Both the action and the module id come from the caller. The module id goes in second
        // position, ahead of the club id.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserActionModuleID(serverAction,idModule,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactsConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubContactsConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first configuration in the list is used.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /////// END Directory

    ///////// Galleries
    public GalleryConfig getConfigGallery(String serverActionMember, String serverActionEmployee) throws IOException, TimeOutException, ServerDataException {

        // The two action names let one method serve both kinds of user. The user type chooses
        // which one is sent.
        if (gContext != null) {
            ClubContext mClubApplication = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = mClubApplication.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {

                // Employees use their own server action
                String serverAction = mClubApplication.getUserType().equalsIgnoreCase("Empleado")?serverActionEmployee:serverActionMember;

                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverAction,mClubApplication.getCurrentIdClub(),mClubApplication.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,mClubApplication.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<GalleryConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<GalleryConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first gallery configuration is used. An empty list
                                    // gives null.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /////// END Galleries

}
