package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club web-service actions. Each call reads the club id and user type from
 * ClubContext, gets a token, calls the proxy and parses the ClubServerResponse envelope. A null
 * context, an empty body, a missing mapper or unparsable JSON yields null. A false status throws
 * ServerDataException with the server message. Other I/O errors are rethrown, and anything else
 * becomes TimeOutException.
 */
public class ClubServiceClient {

    // Server Requested Parameters.
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";

    /**
     * Sent as the device parameter on every action call and as the Dispositivo field of the token
     * request.
     */
    String serverDeviceValue = "Android";

    // Server Requested Actions.
    String serverActionMemberReservations = "getreservasocio";
    String serverActionGetPQRStates = "getestadopqr";

    String serverActionSchedule = "getagenda";
    String serverGetMail = "getcorrespondencia";
    String serverGetMailTypes = "gettipocorrespondencia";

    // Credentials used to request the access token.
    String userToken = "YOUR_TOKEN_USER";
    /**
     * These two values go out as the Usuario and Clave form fields of the gettoken post in
     * getToken.
     */
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";

    String serverGetMailConfig = "getconfiguracioncorrespondencia";

    ClubServiceRestPort proxy;

    Context gContext;

    private ObjectMapper mMapper;

    /**
     * Carries the message from the server envelope, or a fixed text in getToken. As a non-static
     * inner class, each instance is bound to an enclosing client.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String s) {
            super(s);
        }
    }

    /**
     * Has no message and no cause. It is thrown for any unexpected exception, not only timeouts,
     * and the original exception is dropped.
     */
    public class TimeOutException extends Exception {}

    /**
     * Fetches agenda entries between fromDate and toDate for the current user. The dates are
     * passed through unchanged.
     */
    @SuppressWarnings({ "unchecked" })
    public List<ClubSchedule> getSchedule(Activity context, String fromDate, String toDate)
            throws IOException, TimeOutException, ServerDataException {
        List<ClubSchedule> schedule;
        if (context != null) {
            // This cast sits outside the try, so an application that is not a ClubApplication
            // surfaces as ClassCastException rather than TimeOutException.
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                // The same "57" is sent as AppVersion in getToken and in every other call here.
                // Keep all of them in step.
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                // Any exception while fetching the token falls into the catches below, so an
                // unchecked failure here reaches the caller as TimeOutException.
                String tk = TokenHelper.getToken(this);
                String action = "";
                action = serverActionSchedule;
                json = proxy.getServerDateMemberAction(action, idClub,
                        clubContext.getKeyParamWSUserId(), fromDate,
                        toDate, VersionCod, device, type, tk);

                // TextUtils.isEmpty already covers null. A missing mapper returns the same null as
                // an empty reply.
                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubSchedule>> res =
                            mMapper.readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
                                    });
                    // With status true the list is returned as is, and it may be null or empty.
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                // JsonProcessingException is a subtype of IOException, so this catch must stay
                // ahead of the IOException one. Parse failures end as a null return, while other
                // I/O errors propagate.
                schedule = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                // Rethrown explicitly so the catch-all below does not turn a server refusal into
                // TimeOutException.
                throw e;
            } catch (Exception e) {
                // Everything else lands here, including unchecked exceptions from the proxy or
                // from reading the response, and becomes TimeOutException.
                throw new TimeOutException();
            }
        } else {
            schedule = null;
        }
        return schedule;
    }

    /**
     * Looks up one reservation by queryy. The caller chooses typeAction and actionName, while the
     * action itself is always getreservasocio.
     */
    @SuppressWarnings("unchecked")
    public ClubMyReservation getReservationEmployeeById(
            Activity context, String queryy, String typeAction,
            String actionName)
            throws IOException, TimeOutException, ServerDataException {
        ClubMyReservation reservation;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;

            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                String action = "";
                action = serverActionMemberReservations;
                json = proxy
                        .getServerEmployeeMemberActionIdReservation(action, idClub, queryy, typeAction,
                                VersionCod, device,
                                actionName, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubMyReservation>> res =
                            mMapper.readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                                    });
                    // A null or empty list counts as a server error, so the ServerDataException
                    // carries whatever message came with it. Only the first element is returned
                    // and any further ones are ignored.
                    if (!res.status || res.data == null || !(res.data.size() > 0)) {
                        throw new ServerDataException(res.message);
                    } else {
                        return res.data.get(0);
                    }
                }
            } catch (JsonProcessingException jpe) {
                reservation = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            reservation = null;
        }
        return reservation;
    }

    /**
     * Fetches the PQR state list. The call is scoped to the club only, with no member or user id
     * sent.
     */
    public List<ClubPQRState> getPQRStates(Activity context)
            throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRState> list;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                json = proxy.getServerAction(this.serverActionGetPQRStates,
                        idClub, VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubPQRState>> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
                                    });
                    // A true status returns data unchecked, so the result may be null.
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                list = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Fetches mail for a member, or for a single package when idPackage is given.
     */
    @SuppressWarnings({"unchecked"})
    public ClubMailResponse getMails(
            Activity context, String idMember, String idPackage)
            throws IOException, TimeOutException, ServerDataException {
        ClubMailResponse clubMailResponse;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                String action = "";
                // A non-empty idPackage switches to the query call, and idMember and the user id
                // key are not sent. Otherwise the lookup goes by member.
                if (!TextUtils.isEmpty(idPackage)) {
                    json = proxy.getServerQueryAction(serverGetMail, idClub,
                            idPackage, VersionCod, device, type, tk);
                } else {
                    action = serverGetMail;
                    json = proxy.getServerMemberUserAction(action, idClub,
                            clubContext.getKeyParamWSUserId(), idMember,
                            VersionCod, device, type, tk);
                }

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubMailResponse>> res;
                    res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                                    });
                    // Only the first element of the list is returned. An empty or null list throws
                    // ServerDataException.
                    if (!res.status || res.data == null
                            || !(res.data.size() > 0)) {
                        throw new ServerDataException(res.message);
                    } else {
                        return res.data.get(0);
                    }
                }
            } catch (JsonProcessingException jpe) {
                clubMailResponse = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;

            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            clubMailResponse = null;
        }
        return clubMailResponse;
    }

    /**
     * Fetches the mail type catalogue for the club.
     */
    @SuppressWarnings("unchecked")
    public List<ClubMailType> getMailTypes(Activity context)
            throws IOException, TimeOutException, ServerDataException {
        List<ClubMailType> clubMail;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {

                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                json = proxy.getServerAction(serverGetMailTypes, idClub,
                        VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubMailType>> res;
                    res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
                                    });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                clubMail = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;

            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            clubMail = null;
        }
        return clubMail;
    }

    /**
     * The action name comes from the caller, so the same method serves more than one poll or
     * voting action.
     */
    @SuppressWarnings("unchecked")
    public List<ClubPollResponse> getPollsUser(Activity context, String typeAction,
            String idUser, String actionName) throws IOException,
            TimeOutException, ServerDataException {
        List<ClubPollResponse> clubpoll;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                // Argument order differs from the other proxy calls here: action, user id key,
                // typeAction and idUser come before idClub.
                json = proxy.getPollsVotings(actionName, clubContext.getKeyParamWSUserId(), typeAction, idUser,
                        idClub, VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubPollResponse>> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
                                    });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                clubpoll = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            clubpoll = null;
        }
        return clubpoll;
    }

    /**
     * Requests an access token for the club in clubContext. There is no context null check at this
     * level. A null clubContext throws inside the try and ends as TimeOutException.
     */
    public ClubToken getToken(ClubContext clubContext) throws IOException, TimeOutException,
            ServerDataException {

        try {
            // LinkedMultiValueMap keeps the insertion order of the form fields.
            MultiValueMap<String, Object> postData = new LinkedMultiValueMap<String, Object>();
            postData.add("Usuario", userToken);
            postData.add("Clave", pwdToken);
            postData.add("action", actionGetToken);
            postData.add("IDClub", clubContext.getCurrentIdClub());
            postData.add(serverAppVersion, "57");
            postData.add(serverDevice, serverDeviceValue);
            postData.add(serverTypeApp, clubContext.getUserType());
            // LANG is sent only on the token request.
            postData.add("LANG",
                    clubContext.getCurrentLocaleLanguage());
            String json = proxy.setServerPost(postData);

            // An empty body or a missing mapper skips parsing, and the method returns null without
            // throwing.
            if (!TextUtils.isEmpty(json) && mMapper != null) {
                ClubServerResponse<List<ClubToken>> res;

                res = mMapper.readValue(json,
                        new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                        });
                // A false status, null data or a null first element all throw "Unathorized"
                // instead of the server message. An empty list makes get(0) throw
                // IndexOutOfBoundsException, which the catch-all turns into TimeOutException.
                if (!res.status || res.data == null || res.data.get(0) == null)
                    throw new ServerDataException("Unathorized");
                else {
                    return res.data.get(0);
                }
            }
        } catch (JsonProcessingException jpe) {
            // After a parse error the method falls through to return null.
            Log.d("json_Error", jpe.toString());
        }
        catch (ServerDataException e) {
            // This rethrow must stay ahead of the Exception catch, or the fixed message would be
            // replaced by TimeOutException.
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Fetches the mail configuration. It expects exactly one record and returns the first.
     */
    @SuppressWarnings("unchecked")
    public ClubMailConfig getMailConfig(Activity context)
            throws IOException, TimeOutException, ServerDataException {
        ClubMailConfig config;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                json = proxy.getServerAction(serverGetMailConfig, idClub,
                        VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubMailConfig>> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                                    });
                    // Unlike getMailTypes, a successful status with no records is treated as a
                    // server error.
                    if (!res.status || res.data == null
                            || !(res.data.size() > 0)) {
                        throw new ServerDataException(res.message);
                    } else {
                        return res.data.get(0);
                    }
                }
            } catch (JsonProcessingException jpe) {
                config = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            config = null;
        }
        return config;
    }

    //noticias
    String serverActionGetNewsConfig = "getconfiguracionnoticias";

    /**
     * Uses the default news action with an empty moduleID. The empty moduleID is still passed to
     * the proxy as is.
     */
    public ClubNewsConfig getConfigNews(String idMember)
            throws IOException, TimeOutException, ServerDataException {
        return getConfigNews(idMember, "", "");
    }

    @SuppressWarnings({ "unchecked" })
    public ClubNewsConfig getConfigNews(String idMember, String nameService, String moduleID)
            throws IOException, TimeOutException, ServerDataException {
        ClubNewsConfig clubNewsResponse;
        // Reads the context from the gContext field instead of an Activity argument. A null field
        // gives null without any request.
        if (gContext != null) {
            // The cast sits outside the try, as in the Activity-based methods.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext())
                    .getContext();
            String json = null;
            try {
                // An empty or null nameService falls back to the default news configuration
                // action. Any other value is used as the action name verbatim.
                String action = TextUtils.isEmpty(nameService) ? serverActionGetNewsConfig : nameService;
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String finalIdMember = idMember;
                //extraccion del token
                String tk = TokenHelper.getToken(this);

                json = proxy.getServerMemberUserActionModuleID(
                        action, moduleID, idClub,
                        clubContext.getKeyParamWSUserId(), finalIdMember, VersionCod,
                        device, type, tk);
                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubNewsConfig>> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                                    });
                    // The first record is the configuration. A null or empty list raises
                    // ServerDataException.
                    if (!res.status || res.data == null
                            || !(res.data.size() > 0)) {
                        throw new ServerDataException(res.message);
                    } else {
                        return res.data.get(0);
                    }
                }
            } catch (JsonProcessingException jpe) {
                clubNewsResponse = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            clubNewsResponse = null;
        }
        return clubNewsResponse;

    }

    //clasificados

    String serverClassifiedConfig = "getconfiguracionclasificado";

    /**
     * Fetches the classified-ads configuration for idMember.
     */
    public ClassifiedConfig getClasifiedConfiguration(Activity context, String idMember)
            throws IOException, TimeOutException, ServerDataException {
        String json = null;
        ClassifiedConfig clasifiedConfig = null;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            try {
                // The token is fetched before the club values here. Failures follow the same catch
                // rules as elsewhere.
                String tk = TokenHelper.getToken(this);
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String finalIdMember = idMember;
                String type = clubContext.getUserType();
                json = proxy.getServerMemberUserAction(
                        serverClassifiedConfig, idClub,
                        clubContext.getKeyParamWSUserId(), finalIdMember, VersionCod,
                        device, type, tk);
                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClassifiedConfig>> listResponse = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                                    });
                    // A true status with null or empty data does not throw. Control falls out of
                    // the try and the method returns null.
                    if (!listResponse.status)
                        throw new ServerDataException(listResponse.message);
                    else if (listResponse.data != null
                            && listResponse.data.size() > 0) {
                        return listResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException jpe) {
                clasifiedConfig = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;

            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        } else {
            clasifiedConfig = null;
        }
        return clasifiedConfig;
    }

    @SuppressWarnings({ "unchecked" })
    String serverActionSearchTag = "getpresalida";

    /**
     * Looks up a pass by idPass and codEvent with the getpresalida action.
     */
    public ClubAccessResponse searchGuest(Activity context, String idPass, String codEvent) throws IOException,
            TimeOutException, ServerDataException {
        ClubAccessResponse ClubSearchTagResponse;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();
            String json = null;
            try {
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String tk = TokenHelper.getToken(this);
                json = proxy.getServerQueryActionUser(serverActionSearchTag,
                        idClub, idPass, codEvent, VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    // This reply carries a single object as data, not a list, so the TypeReference
                    // must match that shape.
                    ClubServerResponse<ClubAccessResponse> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                                    });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        // With status true, data is returned even when null.
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                ClubSearchTagResponse = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            ClubSearchTagResponse = null;
        }


        return ClubSearchTagResponse;
    }

    //-----------------------servicios de invitados-------------------------------------

    @SuppressWarnings("unchecked")
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";

    /**
     * Fetches the guest configuration through the gContext field. It returns null when that field
     * is null.
     */
    public ConfigGuestV1 getConfigGuestV1()
            throws IOException, TimeOutException, ServerDataException {
        ConfigGuestV1 configGuest;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext())
                    .getContext();

            String json = null;
            try {
                String action = "";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String device = this.serverDeviceValue;
                String VersionCod = "57";
                action = serverGetCofigGuest;
                String tk = TokenHelper.getToken(this);

                json = proxy.getServerAction(action, idClub, VersionCod, device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    // Data is a single object here, unlike the list-shaped replies in the other
                    // calls.
                    ClubServerResponse<ConfigGuestV1> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<ConfigGuestV1>>() {
                                    });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                configGuest = null;
                Log.d("json_Error", jpe.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            configGuest = null;
        }
        return configGuest;
    }

    // Recupera campos dinamicos

    @SuppressWarnings({ "unchecked" })
    String serverGetGuestDynamic = "getcamposinvitados";

    /**
     * Fetches the dynamic guest form fields for the stored member.
     */
    @SuppressWarnings({ "unchecked" })
    public List<ClubField> getGuestDynamicFields(Activity context)
            throws IOException, TimeOutException, ServerDataException {
        List<ClubField> Data;

        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();

            String json = null;

            try {
                String idClub = clubContext.getCurrentIdClub();
                // The member id comes from stored member info rather than a parameter. Any
                // exception while reading it ends as TimeOutException.
                String idMember = clubContext.getMemberInfo(null).idMember;
                String type = clubContext.getUserType();
                String device = this.serverDeviceValue;
                String VersionCod = "57";

                String tk = TokenHelper.getToken(this);

                json = proxy.getServerMemberUserAction(serverGetGuestDynamic,
                        idClub, clubContext.getKeyParamWSUserId(), idMember, VersionCod,
                        device, type, tk);
                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubField>> res;
                    res = mMapper.readValue(
                            json,
                            new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
                Data = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        } else {
            Data = null;
        }
        return Data;
    }

    //-------------------- servicios de contratistas ----------------//

    // Recupera campos dinamicos

    @SuppressWarnings({ "unchecked" })
    String serverGetContractorDynamic = "getcamposcontratista";

    /**
     * Fetches the dynamic contractor form fields. The request is scoped to the club only.
     */
    @SuppressWarnings({ "unchecked" })
    public List<ClubField> getContractorDynamicFields(Activity context)
            throws IOException, TimeOutException, ServerDataException {
        List<ClubField> Data;

        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context.getApplication())
                    .getContext();

            String json = null;

            try {
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String device = this.serverDeviceValue;
                String VersionCod = "57";

                String tk = TokenHelper.getToken(this);

                json = proxy.getServerAction(serverGetContractorDynamic, idClub, VersionCod,
                        device, type, tk);
                if (json == null || TextUtils.isEmpty(json) || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<ClubField>> res = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        return res.data;
                    }
                }
            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
                Data = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        } else {
            Data = null;
        }
        return Data;
    }

    //----------------BENEFICIOS------------------------//
    String serverActionCategoryBenefits = "getcategoriabeneficio";

    // Consulta categorias de beneficios
    @SuppressWarnings({"unchecked"})

    public List<BenefitCategory> getCategoriesBenefit(Activity context, String idMember)
            throws IOException, TimeOutException, ServerDataException  {

        // Benefit categories for idMember. Null data is an error here, but an empty list is
        // returned to the caller.
        List<BenefitCategory> Data;
        if (context != null) {
            ClubContext clubContext = ((ClubApplication) context
                    .getApplication()).getContext();
            String json = null;
            try {
                String action = "";
                String idClub = clubContext.getCurrentIdClub();
                String type = clubContext.getUserType();
                String device = this.serverDeviceValue;
                String versionCod = "57";
                action = serverActionCategoryBenefits;
                String finalIdMember = idMember;

                String tk = TokenHelper.getToken(this);

                json = proxy.getServerMemberUserAction(action,
                        idClub, clubContext.getKeyParamWSUserId(), finalIdMember, versionCod,
                        device, type, tk);

                if (json == null || TextUtils.isEmpty(json)
                        || mMapper == null)
                    return null;
                else {
                    ClubServerResponse<List<BenefitCategory>> res = mMapper
                            .readValue(
                                    json,
                                    new TypeReference<ClubServerResponse<List<BenefitCategory >>>() {
                                    });
                    if (!res.status)
                        throw new ServerDataException(res.message);
                    else {
                        // A true status with null data still throws, so callers never get null
                        // from a successful reply. They get null only on the early-return and
                        // parse-error paths.
                        if (res.data == null) {
                            throw new ServerDataException(res.message);
                        } else {
                            return res.data;
                        }
                    }
                }
            } catch (JsonProcessingException jpe) {
                Data = null;
                Log.d("json_Error", jpe.toString());

            } catch (IOException e) {
                throw e;

            } catch (ServerDataException e) {
                throw e;

            } catch (Exception e) {
                throw new TimeOutException();
            }
        } else {
            Data = null;
        }
        return Data;
    }

}
