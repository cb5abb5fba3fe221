package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Thin client over ClubServiceRestPort. Every call sends the same trailing parameters ("57",
 * serverDeviceValue, the user type and a token), parses the JSON body with mMapper into
 * ClubServerResponse, and turns a false status into ServerDataException.
 */
public class ClubServiceClient {

    /**
     * Android Context used to reach ClubApplication. Methods that use it return null without
     * sending a request when it is null. Inside those methods a local ClubContext also named
     * gContext shadows this field, so the field is reached through this.gContext.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * When this is null, requests are still sent but their bodies are never parsed, and the
     * methods return null.
     */
    private ObjectMapper mMapper;
    /**
     * Sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Fixed server action names. Only recoverPassword, getMemberGuests, getPreviousGuestMember and
     * getServices use them; the other methods take the action from the caller.
     */
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionServices = "getservicios";

    /**
     * Prefixed, followed by a space, to the server message in every ServerDataException except the
     * one thrown by recoverPassword.
     */
    String serverErrorResponse = "";

    String serverActionGuestMember = "getinvitado";
    String serverActionPreviousGuestMember = "getmisinvitados";

    /**
     * Thrown for any failure that is not an IOException, a JSON parse error or a
     * ServerDataException, so it does not always mean a timeout. This is a non-static inner class,
     * so each instance belongs to a ClubServiceClient.
     */
    public class TimeOutException extends Exception { }

    /**
     * Signals a response that parsed but carried status false. The message comes from the server.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Sends a password recovery request for mail. Returns the parsed response when status is true.
     * Returns null when act is null, the body is empty, mMapper is null or the JSON fails to
     * parse.
     */
    public ClubServerResponse recoverPassword(Activity act, String mail, String idApp) throws IOException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;

        try {
            if (act != null) {
                // The token is fetched before the user type is read. A null user type fails the
                // comparison below and surfaces as TimeOutException.
                String token = TokenHelper.getToken(ClubServiceClient.this);

                ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();

                // employees recover their password through their own action
                String action = serverActionRecoverPassword;
                if (gContext.getUserType().equalsIgnoreCase("Empleado")){
                    action = serverActionRecoverEmployeePassword;
                }

                String listResponse = proxy.recoverPassword(action, mail, idApp, gContext.getCurrentIdClub(), "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<ClubMember>>() {
                        });
                        // Only here is the exception message the bare server message, with no
                        // serverErrorResponse prefix.
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverResponse.message);
                    }

                // Reached when the body is empty or mMapper is null.
                return serverResponse;

            } else
                return serverResponse;
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io_exception) {
            // Network and stream errors propagate unchanged, so callers can tell them apart from
            // TimeOutException.
            throw io_exception;
        }
        catch (ServerDataException serverData_exception) {
            throw serverData_exception;
        } catch (Exception other_exception) {

            // The original exception is dropped and is not logged.
            throw new TimeOutException();
        }
        // Reached only after a JSON parse failure, so serverResponse is still null here.
        return serverResponse;
    }


    /**
     * Same request with an empty section id.
     */
    public List<ClubSection> getSectionContent(String action, String moduleID) throws IOException, TimeOutException, ServerDataException {

        return getSectionContent(action, moduleID, "");
    }

    /**
     * Returns the sections in the response's data. Returns null when gContext is null, the body is
     * empty, mMapper is null or parsing fails.
     */
    public List<ClubSection> getSectionContent(String action, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse serverResponse;
        List<ClubSection> lSections = null;

        if (gContext != null) {
            // This cast sits outside the try, so a ClassCastException here propagates as is rather
            // than as TimeOutException. The application must be a ClubApplication.
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserActionModuleID(action, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                        });
                        // The raw cast is unchecked. The element type comes only from the
                        // TypeReference above.
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                // A successful status with no data also returns null.
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            }
            catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {

                throw new TimeOutException();
            }
        }
        return lSections;
    }

    /**
     * userID is sent separately from the current user id taken from the context. A null result has
     * the same causes as in getSectionContent.
     */
    public List<ClubNews> getNews(String action, String moduleID, String sectionID, String userID) throws IOException, TimeOutException, ServerDataException{

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubNews> lSections = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // the user's own section is sent as an empty section id
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                String listResponse = proxy.getServerMemberUserActionModuleIDSectionAction(action, userID, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Comments for one news item. newsID is passed in the slot right after the action, and
     * sectionID is passed unchanged.
     */
    public List<ClubCommentNews> getCommentNews(String action, String moduleID, String sectionID, String newsID) throws IOException, TimeOutException, ServerDataException{

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubCommentNews> lSections = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerPageAction(action, newsID, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubCommentNews>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Uses the same proxy call and parameters as getSectionContent and differs only in the type
     * parsed from the body.
     */
    public List<ClubRestaurant> getRestaurants(String action, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {


        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubRestaurant> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserActionModuleID(action, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns null when the status is true but data is null, and in the same cases as the list
     * methods.
     */
    public EventConfig getEventConfig(String action, String moduleID) throws IOException, TimeOutException, ServerDataException {

        ClubContext gContext;
        if (this.gContext != null) {
            gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<EventConfig>>() {
                        });
                        // Status is checked before data, so a failed response always throws, even
                        // if it carries data.
                        if (!serverResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                        if (serverResponse.data != null)
                            return (EventConfig) serverResponse.data;
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }



    /**
     * Lists events between fromDate and toDate for a module and section.
     */
    public List<ClubEvents> getEvents(String action, String moduleID, String sectionID,  String fromDate, String toDate) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubEvents> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // As in getNews, the user's own section is sent as an empty section id.
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                // Only toDate is normalised. A null toDate is sent as an empty string, while
                // fromDate is passed exactly as given.
                if (toDate == null)
                    toDate = "";

                String listResponse = proxy.getServerEventSectionDateFilterAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, sectionID, "57", serverDeviceValue, gContext.getUserType(), token, fromDate, toDate);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Callers supply two actions, and the user type picks which one is sent.
     */
    public List<ClubGallery> getGalleries(String action,String actionEmployee, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubGallery> lSections = null;
            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                String galleryAction = action;

                // Same case-insensitive employee check as in recoverPassword. The user type is
                // still sent to the server along with the chosen action.
                if (gContext.getUserType().equalsIgnoreCase("Empleado"))
                    galleryAction = actionEmployee;

                String listResponse = proxy.getServerSectionAction(galleryAction, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, sectionID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Searches contacts with value. Both the context's current club id and the caller's
     * currentIdClub are sent, as separate parameters.
     */
    public List<ClubContact> getContacts(String action, String idMember, String value, String currentIdClub,String moduleId) throws IOException, TimeOutException, ServerDataException {


        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubContact> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerSectionActionWithQueryModuleId(action, moduleId, idMember, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), currentIdClub, value, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }


        return null;
    }

    /**
     * Takes the ClubContext from the Activity's application rather than the gContext field, so it
     * works even when that field is null. It returns null only when act is null.
     */
    public List<ClubGuestMember> getMemberGuests(Activity act, String memberId) throws IOException, TimeOutException, ServerDataException{

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            List<ClubGuestMember> listGuests = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The action is fixed here, unlike the gContext-based methods that take it from
                // the caller.
                String inactiveResponse = proxy.getServerMemberAction(serverActionGuestMember,gContext.getCurrentIdClub(), memberId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (inactiveResponse != null && !TextUtils.isEmpty(inactiveResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(inactiveResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });
                        if (serverResponse.status)
                            listGuests = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return listGuests;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same as getMemberGuests, but with the action serverActionPreviousGuestMember.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity act, String memberId) throws IOException, TimeOutException, ServerDataException{

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            List<ClubGuestMember> listGuests = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String listResponse = proxy.getServerMemberAction(serverActionPreviousGuestMember,gContext.getCurrentIdClub(), memberId, "57", serverDeviceValue, gContext.getUserType(), token);
                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });
                        if (serverResponse.status)
                            listGuests = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return listGuests;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the whole response on success. Returns null when act is null, the body is empty,
     * mMapper is null or parsing fails.
     */
    public ClubServerResponse cancelGuestInvitation(Activity act, String memberId, String guestId, String action) throws IOException, TimeOutException, ServerDataException {

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            ClubServerResponse serverResponse;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String cancelResponse = proxy.cancelGuestInvitationAction(action, gContext.getCurrentIdClub(), memberId, guestId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (cancelResponse != null && !TextUtils.isEmpty(cancelResponse))
                    if (mMapper != null) {
                        // Parsed with the raw ClubServerResponse type, so no element type is given
                        // for data. Only status and message are examined here.
                        serverResponse = mMapper.readValue(cancelResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Same flow as cancelGuestInvitation, but with an authorization id in place of the guest id.
     */
    public ClubServerResponse cancelAutorization(Activity act, String memberId, String autorizationId,String action) throws IOException, TimeOutException, ServerDataException {

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            ClubServerResponse serverResponse;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String cancelResponse = proxy.cancelAutorizationAction(action, gContext.getCurrentIdClub(), memberId, autorizationId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (cancelResponse != null && !TextUtils.isEmpty(cancelResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(cancelResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * The server action is always serverActionServices. The caller's action goes in a separate
     * parameter, next to daysToFilter.
     */
    public List<ClubResService> getServices(String daysToFilter, String action) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            // Read outside the try, so a failure in getMemberInfo propagates unchanged instead of
            // becoming TimeOutException.
            String idMember = gContext.getMemberInfo(null).idMember;

            List<ClubResService> serverResponse = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getReservationsUserAction(serverActionServices, gContext.getCurrentIdClub(),daysToFilter,action, gContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse resultSchedule = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                        });
                        if (resultSchedule.status)
                            serverResponse = (List) resultSchedule.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + resultSchedule.message);
                    }


                return serverResponse;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists files for a module and submodule, filtered by fileType. A null result has the same
     * causes as in the other list methods.
     */
    public List<ClubFile> getTypeDocuments(String moduleId, String subModuleId, String action, String fileType) throws IOException, TimeOutException, ServerDataException{


        List<ClubFile> lDocument ;
        if (gContext != null) {
            ClubServerResponse serverResponse;
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();


            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String docsResponse = proxy.getServerMemberUserSubModuleAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleId,subModuleId,fileType, "57", serverDeviceValue, gContext.getUserType(), token);

                if (docsResponse != null && !TextUtils.isEmpty(docsResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(docsResponse, new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                        });
                        // A successful response returns data directly, even when data is null.
                        if (serverResponse.status) {
                            lDocument = (List) serverResponse.data;
                            return lDocument;
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }



}
