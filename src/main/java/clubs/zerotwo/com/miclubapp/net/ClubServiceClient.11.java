package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club REST port. Each call takes the club id, user type and user key parameter
 * name from the ClubContext of the application and adds a device token and fixed device fields. It
 * then maps the JSON envelope onto ClubServerResponse. With mMapper null, every call still reaches
 * the server but returns null.
 */
public class ClubServiceClient {

    // Members
    Context gContext;
    ClubServiceRestPort proxy;

    // constants
    String actionWorkingTools = "getdotacion";

    private ObjectMapper mMapper;

    String serverActionFieldsAccess   = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";

    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";
    // FAQS
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";

    // constants for user
    String serverAppVersion  = "AppVersion";
    String serverDevice      = "Dispositivo";
    String serverTypeApp     = "TipoApp";
    String serverDeviceValue = "Android";

    /**
     * Prefixed with a space to the server message, and only in getConfigScoringPoll.
     */
    String serverErrorResponse = "";


    /**
     * Both exceptions are non-static inner classes, so code outside this class can only create
     * them through an instance, as in client.new TimeOutException().
     */
    public class TimeOutException extends Exception {}
    public class ServerDataException extends Exception {
        public ServerDataException(String description){
            super(description);
        }
    }


    /** Gets the fields entry employee
     * @param context
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubField> getFieldsEntryEmployee( Activity context ) throws IOException, TimeOutException,ServerDataException {
        // The method returns null in several cases: a null context, an empty response, a missing
        // mapper, unparseable JSON, or a true status with null data. A false status becomes
        // ServerDataException carrying the server message.
        String deviceTokenId = null;
        if( context != null) {

            // The cast and getContext() run before the try. An application that is not a
            // ClubApplication therefore fails with ClassCastException, not TimeOutException.
            ClubApplication app = (ClubApplication) context.getApplication();
            ClubContext appContext = app.getContext();
            try {
                // The token is fetched inside the try. A non-I/O failure while getting it is
                // therefore reported as TimeOutException.
                deviceTokenId = TokenHelper.getToken(this);
                // This action sends no user key or filter. It goes through getServerAction with
                // only club, app and device fields.
                String serverResponse = proxy.getServerAction(this.serverActionFieldsAccess,
                        appContext.getCurrentIdClub(),
                        "57",this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    // Without a mapper the request has already been sent, but its response is
                    // discarded and null is returned.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubField>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubField>>>() {
                                });
                        if (resp.status) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /** Gets the diagnostic for a member user
     * @param context
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubDiagnosic> getDiagnosic( Activity context, String filter ) throws IOException, TimeOutException,ServerDataException {
        // Member-scoped request through getServerMemberUserAction, passing filter unchanged. It
        // follows the same null-return and exception rules as getFieldsEntryEmployee.
        String deviceTokenId = null;

        if( context != null) {
            ClubApplication app = (ClubApplication) context.getApplication();
            ClubContext appContext   = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicFields,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubDiagnosic>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubDiagnosic>>>() {});

                        if (resp.status) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * gets the Contact config
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public ClubContactRegConfig getConfigContactRegister(String filter ) throws IOException, TimeOutException,ServerDataException {

        String deviceTokenId = null;
        // Uses the stored gContext rather than a caller-supplied one. While gContext is null, the
        // method returns null without contacting the server.
        if( gContext != null) {
            // The cast needs getApplicationContext() to return the ClubApplication instance.
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext appContext   = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetContactRegConfig,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubContactRegConfig>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubContactRegConfig>>>() {});

                        // Only the first configuration in the list is used. An empty or null list
                        // throws ServerDataException even when status is true, with whatever
                        // message the server sent.
                        if (resp.status && resp.data != null && resp.data.size() > 0 ) {
                            return resp.data.get(0);
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * get the Working tools collection for the user
     * @param context
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubWorkingToolResponse> getWorkingTools( Activity context, String filter ) throws IOException, TimeOutException,ServerDataException {
        // Same rules as getDiagnosic, for the actionWorkingTools action.
        String deviceTokenId = null;
        if( context != null) {

            ClubApplication app = (ClubApplication) context.getApplication();
            ClubContext appContext = app.getContext();
            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(this.actionWorkingTools,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubWorkingToolResponse>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubWorkingToolResponse>>>() {
                                });
                        if (resp.status) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }


    public ClubScorePollConfig getConfigScoringPoll(Activity activity, String filter ) throws IOException, TimeOutException,ServerDataException {
        // Returns only the first ScorePoll configuration. It returns null for a null activity, an
        // empty response, a missing mapper or unparseable JSON.
        String deviceTokenId = null;
        if( activity != null) {

            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext appContext = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigScorePoll,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubScorePollConfig>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubScorePollConfig>>>() {
                                });
                        // Same first-element rule as getConfigContactRegister, but the message is
                        // prefixed with serverErrorResponse and a space.
                        if (resp.status && resp.data != null && resp.data.size() > 0) {
                            return resp.data.get(0);
                        } else {
                            throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubScorePollResponse> getScorePoll(Activity activity, String filter ) throws IOException, TimeOutException,ServerDataException {
        // Returns the whole list, and null when status is true but data is null.
        String deviceTokenId = null;
        if( activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext appContext = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(this.serverActionGetScorePoll,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubScorePollResponse>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubScorePollResponse>>>() {
                                });
                        if (resp.status) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }


    /** Gets the list routes
     * @param activity
     * @param filter
     * @param keyClient
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubRoute> getRoutes(Activity activity, String filter, String keyClient ) throws IOException, TimeOutException,ServerDataException {
        // Returns null only when no request is made, the response is empty, no mapper is set, or
        // the JSON does not parse. A response with null data always throws.
        String deviceTokenId = null;
        if( activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext appContext = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                // keyClient is passed right after filter; getServerMemberUserActionTag takes one
                // more argument than getServerMemberUserAction.
                String serverResponse = proxy.getServerMemberUserActionTag(this.serverActionGetRoutes,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,keyClient,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRoute>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubRoute>>>() {});

                        // A true status with null data counts as an error here, whereas
                        // getFieldsEntryEmployee returns that null data.
                        if (resp.status && resp.data != null) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Gets the persons bound to a route
     * @param activity
     * @param filter
     * @param idRoute
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubRoute> getPersonsRoute(Activity activity, String filter, String idRoute ) throws IOException, TimeOutException,ServerDataException {

        // Same rules as getRoutes. The rows are mapped onto ClubRoute.
        String deviceTokenId = null;
        if( activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext appContext = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                // idRoute takes the slot after filter, the same place keyClient has in getRoutes.
                // The call goes through getServerMemberUserActionRoute.
                String serverResponse = proxy.getServerMemberUserActionRoute(this.serverActionGetUsersRoute,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,idRoute,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRoute>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubRoute>>>() {});

                        if (resp.status && resp.data != null) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }


    /** Gets the local notification
     * @param context
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubLocalNotification> getLocalNotification(Context context, String filter ) throws IOException, TimeOutException,ServerDataException {
        // Takes any Context and resolves the application through getApplicationContext(), so it
        // does not need an Activity.
        String deviceTokenId = null;
        if( context != null) {
            ClubApplication app = (ClubApplication) context.getApplicationContext();
            ClubContext appContext = app.getContext();
            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(this.serverActionGetLocalNotification,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubLocalNotification>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubLocalNotification>>>() {
                                });
                        if (resp.status) {
                            return resp.data;
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**Gets the flag notification
     * @param context
     * @param notifications
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubFlagLocalNotification> postLocalNotifications( Context context, List<ClubLocalNotification> notifications) throws IOException, TimeOutException, ServerDataException {
        // Unlike the getters, there is no null check on context. A null context or notifications
        // list fails inside the try and surfaces as TimeOutException.
        try {
            String deviceTokenId = TokenHelper.getToken(this);
            ClubApplication app = null;

            // The application must be a ClubApplication. A failed cast falls into the generic
            // handler and becomes TimeOutException.
            app = (ClubApplication) context.getApplicationContext();
            ClubContext appContext = app.getContext();
            MultiValueMap<String, Object> parameters = new LinkedMultiValueMap<String, Object>();

            parameters.add("action", this.setFlagsAction);

            // Builds a bracketed, comma-separated list. For example, notification values 3 and 7
            // give "[3,7]", and an empty list sends "[]".
            String idNotifications = "[";
            for (ClubLocalNotification item: notifications) {
                // The string equals "[" only before the first item is appended, so a comma goes
                // before every item but the first.
                if (!idNotifications.equals("[")) {
                    idNotifications += ",";
                }
                idNotifications += item.getNotificationValue();
            }
            idNotifications += "]";

            // The parameter name for the member id comes from getKeyParamWSUserId(), not a
            // constant. The member info is read with a null argument.
            parameters.add(appContext.getKeyParamWSUserId(), appContext.getMemberInfo(null).idMember );
            parameters.add("IDNotificacion", idNotifications);
            parameters.add("IDClub", appContext.getCurrentIdClub());
            parameters.add(this.serverAppVersion, "57");
            parameters.add(this.serverDevice, this.serverDeviceValue);
            parameters.add(this.serverTypeApp, appContext.getUserType());
            parameters.add("TokenID", deviceTokenId);
            parameters.add("LANG", appContext.getCurrentLocaleLanguage());
            parameters.add("TokenSesion", appContext.getSessionToken());
            // The whole parameter map goes in one POST, and the action name travels as the
            // "action" entry instead of as a separate argument.
            String serverResponse = proxy.setServerPost(parameters);
            // An empty or null response skips parsing and returns null.
            if (!TextUtils.isEmpty(serverResponse)) {
                if (mMapper != null) {
                    ClubServerResponse<ClubResponseFlagNotification> resp = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<ClubResponseFlagNotification>>() {
                    });
                    // A false status or null data returns null here instead of throwing
                    // ServerDataException, unlike the getters.
                    if (resp.status && resp.data != null) {
                        return resp.data.respNot;
                    }
                }
            }
            return null;

        }
        catch (JsonProcessingException ex)
        {
            // Here a parse failure is reported to the caller as ServerDataException instead of
            // returning null.
            Log.d("json_Error", ex.toString());
            throw new ServerDataException("La respuesta est\u00e1 mal formateada");
        }
        catch(ServerDataException e){
            throw e;
        }
        catch(IOException e){
            throw e;
        }catch(Exception e){
            throw new TimeOutException();
        }
    }


    /**Gets the base labels for the app
     * @param  context Activity
     * @return null
     */
    public ClubServerResponse getLabelsApp( Activity context ) {
        // This method never throws and always returns null. Its only effect is that a successful
        // response with data is stored through LabelManager.
        String deviceTokenId;
        if( context != null) {
            ClubApplication app = (ClubApplication) context.getApplication();
            ClubContext appContext = app.getContext();

            try {
                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerAction(this.serverActionLabels,
                        appContext.getCurrentIdClub(),
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                // An empty response leaves the stored labels unchanged.
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse>() {
                                });
                        if (resp.status && resp.data != null) {
                            // The whole unparsed response string is saved, not resp.data.
                            LabelManager.getInstance().saveFile( context, serverResponse);
                        } else {
                            // The generic handler below catches this and only logs it, so callers
                            // never see it.
                            throw new ServerDataException( resp.message);
                        }

                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
            } catch(Exception e){
                // I/O failures are dropped by the empty handler above without logging. Every other
                // failure is only logged here.
                Log.d("EXCEPTION",e.toString());
            }
        }
        return null;
    }

    /** Get the configuration FAQs
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public ClubFaqConfig getConfigFaqs(String filter ) throws IOException, TimeOutException,ServerDataException {
        // Depends on gContext like getConfigContactRegister and returns only the first FAQ
        // configuration.
        String deviceTokenId = null;

        if( gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext appContext = app.getContext();

            try {

                deviceTokenId = TokenHelper.getToken(this);

                String serverResponse = proxy.getServerMemberUserAction(serverActionGetFaqConfig,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57",
                        this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubFaqConfig>> resp =
                                mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubFaqConfig>>>() {});

                        if (resp.status && resp.data != null && resp.data.size() > 0) {
                            return resp.data.get(0);
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Gets the caegories FAQs
     * @param filter
     * @return
     * @throws IOException
     * @throws TimeOutException
     * @throws ServerDataException
     */
    public List<ClubFaqCategory> getCategoriesFaq(String filter ) throws IOException, TimeOutException,ServerDataException {
        // Depends on gContext. Data is returned only when status is true and the list is present.
        String deviceTokenId = null;

        if( gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext appContext = app.getContext();

            try {

                deviceTokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(this.serverActionCategoryFaq,
                        appContext.getCurrentIdClub(),
                        appContext.getKeyParamWSUserId(),
                        filter,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubFaqCategory>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubFaqCategory>>>() {
                                });
                        // Null data on a true status is reported as ServerDataException with the
                        // server message, the same as a false status.
                        if (resp.status) {
                            if (resp.data != null) {

                                return resp.data;
                            } else {
                                throw new ServerDataException(resp.message);
                            }
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Method to get the questions faq.
     *
     * @param idCategory
     * @param strSortOrder
     * @param idClient
     * @return list of questions
     */
    public List<ClubFaqQuestion> getFaqQuestions(String idCategory, String strSortOrder, String idClient )
            throws IOException, TimeOutException,ServerDataException {
        // Depends on gContext. Returns null without a request while gContext is null.
        String deviceTokenId = null;

        if( gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext appContext = app.getContext();

            try {

                deviceTokenId = TokenHelper.getToken(this);
                // The argument order here differs from the other calls: sort order comes before
                // category, then the user key parameter name and idClient. Keep this order when
                // editing.
                String serverResponse = proxy.getFaqQuestion(this.serverActionGetQuestionsFaq,
                        appContext.getCurrentIdClub(),
                        strSortOrder,
                        idCategory,
                        appContext.getKeyParamWSUserId(), idClient,
                        "57", this.serverDeviceValue,
                        appContext.getUserType(), deviceTokenId);

                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubFaqQuestion>> resp = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubFaqQuestion>>>() {
                                });
                        // Same rule as getCategoriesFaq: a false status and null data both throw
                        // ServerDataException with the server message.
                        if (resp.status) {
                            if (resp.data != null) {
                                return resp.data;
                            } else {
                                throw new ServerDataException( resp.message);
                            }
                        } else {
                            throw new ServerDataException( resp.message);
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch(IOException e){
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

}
