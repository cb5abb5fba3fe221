package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Fetches club data from the server for the bag, labor, working aid and road security screens.
 * Every call unwraps a ClubServerResponse: a false status throws ServerDataException, and a
 * missing body, unreadable JSON or null data gives null.
 */
public class ClubServiceClient {

    /**
     * Nothing in this class assigns these fields. gContext's application context must be a
     * ClubApplication, and proxy must be set before any request method runs.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    /**
     * Sent as the device parameter on every request in this class.
     */
    String serverDeviceValue = "Android";

    /**
     * Server action names. They are sent verbatim, so they must match what the server expects.
     */
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";

    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory="gethistorialseguridadvial";


    //Request to Server----------------------------------------------------------------------------
    public StoreConfig getConfigBag(String serverAction) throws IOException, TimeOutException, ServerDataException {

        StoreConfig objStoreConfig = null;

        // Without a context, no request is made and null is returned. Callers cannot tell this
        // apart from a response with no data.
        if (gContext != null) {

            // The cast and the member lookup run before the try. A failure here, such as a
            // ClassCastException or a null member info, reaches the caller as-is and is not
            // converted to TimeOutException.
            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                // A token is fetched for each call inside the try, so its failures follow the same
                // exception mapping as the request itself.
                String tokenKey = TokenHelper.getToken(this);

                // The fixed "57" and serverDeviceValue are passed the same way by every request in
                // this class.
                String resultstring = proxy.getServerMemberUserAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                // TextUtils.isEmpty also covers null. An empty body gives null without any
                // parsing.
                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    // With no mapper, the request has already been sent, but its body is dropped
                    // and the method returns null.
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<StoreConfig>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<StoreConfig>>>() {
                                });

                        // A false status means the server rejected the call. Its message becomes
                        // the exception text, and data is not read.
                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        // Only the first entry is used. A null or empty list falls through to the
                        // null return.
                        if(clubServerResponseList.data!=null) {
                            if(clubServerResponseList.data.size()>0){
                                return clubServerResponseList.data.get(0);
                            }
                        }
                    }
                }

            } catch (JsonProcessingException exp) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one or the code will not compile. A malformed or mismatched body
                // is only logged here, and the method then returns null instead of throwing.
                Log.d("json_Error", exp.toString());
            } catch (IOException exp) {
                throw exp;
            } catch (ServerDataException exp) {
                // Rethrown on purpose so a server refusal keeps its message. Without this catch,
                // the generic handler below would turn it into TimeOutException.
                throw exp;
            }
            catch (Exception e) {
                // Every other exception reaches the caller as TimeOutException with no message or
                // cause. That includes runtime ones from the token lookup, the proxy or the
                // mapper.
                throw new TimeOutException();
            }
        }
        // objStoreConfig is never assigned, so this is always null. It is reached with no context,
        // an empty body, unreadable JSON, or no data.
        return objStoreConfig;
    }

    public List<BagPlace> getPlacesBag(String serverAction) throws IOException, TimeOutException, ServerDataException {

        List<BagPlace> placesList = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<BagPlace>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<BagPlace>>>() {
                        });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException exp) {
                throw exp;
            } catch (ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return placesList;
    }

    public List<BagUser> getUserBags(String serverAction, String bagNumber,String placeId) throws IOException, TimeOutException, ServerDataException {

        List<BagUser> userBagList = null;

        if (gContext != null) {

            // This call sends the bag number and place instead of the member id, so it does not
            // read member info.
            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            // placeId is optional. Null is sent as an empty string, so the proxy never receives
            // null for it. bagNumber is forwarded unchanged, null included.
            if(placeId==null)
                placeId="";

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerBagsAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), bagNumber, placeId,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<BagUser>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<BagUser>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userBagList;
    }

    //Labor----------------------------------------------------------------------------------------


    public List<VacationAppovalRequest> getVacationsRequest(String status) throws IOException, TimeOutException, ServerDataException {

        List<VacationAppovalRequest> userRequest = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // status is forwarded as given, with no check, after the usual member parameters.
                String resultstring = proxy.getLaborApprovalVacations(serverActionGetVacationsApproval, clubcontext.getCurrentIdClub(),
                         clubcontext.getKeyParamWSUserId(), userID,status,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<VacationAppovalRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<VacationAppovalRequest>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userRequest;
    }

    public List<ClubFilter> getVacationsFilters() throws IOException, TimeOutException, ServerDataException {

        List<ClubFilter> userFilters = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // Uses the same member-action call as the bag methods. Only the action name
                // differs.
                String resultstring = proxy.getServerMemberUserAction(serverActionGetVacationsApprovalFilter, clubcontext.getCurrentIdClub(),
                         clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubFilter>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubFilter>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userFilters;
    }

    //Working Aid----------------------------------------------------------------------------------

    public WorkingAidConfig getConfigWorkingAid(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                // Both the action and the module code come from the caller and are forwarded
                // unchanged.
                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidConfig>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidConfig>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null) {

                            // Only the first configuration is returned. An empty or null list
                            // falls through to the null below.
                            if(clubServerResponseList.data.size()>0){
                                return  clubServerResponseList.data.get(0);
                            }
                        }

                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        // Also returned when the context is missing, the body is empty, or the JSON could not be
        // read.
        return null;
    }

    public List<WorkingAid> getWorkingAids(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAid> workingAidList = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAid>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAid>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidList;
    }

    public List<WorkingAidAppovalRequest> getWorkingAidRequest(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidAppovalRequest> workingAidRequest = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidAppovalRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidAppovalRequest>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidRequest;
    }

    public List<WorkingAidRejectType> getWorkingAidRejectTypes(String serverAction,String workingAidId,String workingRequestId) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidRejectType> workingAidRejectTypes = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                // The argument order places the club id between the two request ids. Keep it
                // aligned with the proxy method's parameters.
                String resultstring = proxy.getWorkAidRejectedTypesUserAction(serverAction, workingAidId, clubcontext.getCurrentIdClub(),workingRequestId,
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidRejectType>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidRejectType>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidRejectTypes;
    }

    public List<WorkingAidsMyRequest> getMyWorkingAidsRequest(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidsMyRequest> workingAidMyRequestLits = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidsMyRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidsMyRequest>>>() {
                        });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidMyRequestLits;
    }

    //Security Movility Services-------------------------------------------------------------------

    public List<ClubSecurityCar> getSecurityCars() throws IOException, TimeOutException, ServerDataException {

        List<ClubSecurityCar> securityCars = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityCars, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubSecurityCar>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubSecurityCar>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityCars;
    }


    public ClubSecurityMovilityConfig getSecurityVialConfig() throws IOException, TimeOutException, ServerDataException {

        ClubSecurityMovilityConfig securityConfig = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityConfig, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        // data is a single object here, not a list. A response whose data is an
                        // array fails to parse, is logged, and yields null.
                        ClubServerResponse<ClubSecurityMovilityConfig> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<ClubSecurityMovilityConfig>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityConfig;
    }

    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String carId) throws IOException, TimeOutException, ServerDataException {

        ClubSecurityMovilityFormsResponse securityFormResponse = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // carId is forwarded unchanged as the second argument, ahead of the club id.
                String resultstring = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility, carId,clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        // As with the config call, data is one object. A list-shaped response is
                        // treated as a JSON error and gives null.
                        ClubServerResponse<ClubSecurityMovilityFormsResponse> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityFormResponse;
    }

    public List<ClubSecurityHistory> getSecurityHistory() throws IOException, TimeOutException, ServerDataException {

        List<ClubSecurityHistory> securityCars = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubSecurityHistory>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityCars;
    }

    /**
     * A non-static inner class, so each instance is tied to a ClubServiceClient. Code outside
     * refers to it as ClubServiceClient.ServerDataException.
     */
    public class ServerDataException extends Exception {

        /**
         * msg is the server's message as received and may be null.
         */
        public ServerDataException(String msg){

            super(msg);
        }

    }

    /**
     * Raised for any unexpected failure, not only slow responses. It carries no message or cause,
     * and like ServerDataException it is an inner class bound to the client.
     */
    public class TimeOutException extends Exception {

        public TimeOutException(){

            super();
        }

    }

}
