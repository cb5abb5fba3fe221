package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Wraps the club REST endpoints. Every call sends the club id, the user type, the device value,
 * the literal "57" and a token from TokenHelper, then unwraps a ClubServerResponse. The methods
 * share one failure contract: a null return means no usable answer, and exceptions are kept for
 * server-reported errors and transport failures.
 */
public class ClubServiceClient {
    /**
     * Only getJobObjConfiguration and getJobsUser read this field. The other methods take their
     * context from the Activity they are given.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * If this is null, every method skips parsing and returns null without throwing.
     */
    private ObjectMapper mMapper;
    String serverDeviceValue = "Android";
    /**
     * Only the voting and poll config errors use this, as a prefix joined to the server message
     * with a space.
     */
    String serverErrorResponse = "";
    /**
     * These action names are sent as the action parameter of each request. They are kept as they
     * stand because the server selects the operation by them.
     */
    String serverActionBenefits = "getbeneficio";
    String serverMissingObjConfig = "getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing = "getcategoriaobjetosperdidos";
    String serverActionMissingObj = "getobjetosperdidos";
    String serverActionMissingUserObj = "getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments = "getdocumentopersonal";
    String serverRemoveHotelGuest = "seteliminainvitadohotel";
    String serverActionDoors = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig = "getconfiguracionvalet";
    String serverGetVehicles = "getvehiculoregistradosocio";
    String serverActionVotingConfig = "getconfiguracionvotacion";
    String serverActionPollConfig = "getconfiguracionencuesta";

    /**
     * Thrown for any exception that is neither an IOException nor a ServerDataException, runtime
     * ones included. It carries no message or cause, so the original error is lost. As a
     * non-static inner class it needs an enclosing ClubServiceClient instance to be created.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Carries the server's own message when the response reports failure or has no data.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Returns null when the activity is null, the body is null or empty, the mapper is unset or
     * the JSON cannot be parsed. Throws ServerDataException when status is false or data is null.
     */
    public List<Benefit> getBenefits(Activity activity, String clubAccessCode, String menu_id, String page, String channel) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            // This cast sits outside the try, so an application that is not a ClubApplication
            // raises ClassCastException unwrapped rather than TimeOutException. The local gContext
            // shadows the Context field.
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The token is always the last argument. The "57" literal is passed unchanged on
                // every call in this class.
                String result = this.proxy.getBenefit(this.serverActionBenefits, gContext.getCurrentIdClub(), menu_id, clubAccessCode, page, gContext.getKeyParamWSUserId(), channel, "57", this.serverDeviceValue, gContext.getUserType(), token);
                // An empty body is treated like no body: the method falls through to return null
                // instead of throwing.
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    // The raw cast is needed because readValue with an anonymous TypeReference
                    // yields the generic type unchecked.
                    ClubServerResponse<List<Benefit>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<Benefit>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Uses only the first element of the data list. A successful response with null or empty data
     * returns null rather than throwing, unlike getParkingConfig.
     */
    public MissingObjConfig getMissingObjConfiguration(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverMissingObjConfig, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<MissingObjConfig>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null && ((List) resp.data).size() > 0) {
                        return (MissingObjConfig) ((List) resp.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same contract as getBenefits: a false status or null data throws, and an empty list is
     * returned as is.
     */
    public List<MissingObjCategory> getCategoriesMissingObj(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverActionCategoryMissing, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<MissingObjCategory>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Paged like getBenefits. The menu, page and channel values go to the server unchanged.
     */
    public List<MissingObj> getMissingObj(Activity activity, String clubAccessCode, String menu_id, String page, String channel) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getMissingObj(this.serverActionMissingObj, gContext.getCurrentIdClub(), menu_id, clubAccessCode, page, gContext.getKeyParamWSUserId(), channel, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<MissingObj>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the current member's own requests, keyed by the user id from ClubContext.
     */
    public List<MissingObj> getMemberMissingRequests(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverActionMissingUserObj, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<MissingObj>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the current member's documents. Null data is a ServerDataException, not an empty
     * list.
     */
    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverActionPersonalDocuments, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubFilePersonalDocument>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The action comes from the caller instead of a field. Depends on the gContext field, and
     * returns null if it was never set.
     */
    public JobVacancyConfig getJobObjConfiguration(String action, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            // The application context must be a ClubApplication. Unlike the Activity-based
            // methods, this cast runs even when no Activity exists.
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<JobVacancyConfig>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null && ((List) resp.data).size() > 0) {
                        return (JobVacancyConfig) ((List) resp.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<JobVacancy> getJobsUser(String action, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (this.gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<JobVacancy>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    }
                    // With a true status, null data is returned as null rather than raised as an
                    // error.
                    return (List) resp.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the whole response, not just its data, and only when status is true. A false status
     * throws with the server message.
     */
    public ClubServerResponse removeHotelGuest(Activity activity, String idInvitado, String clubAccessCode, String channel, String token, String all_guest) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // Two tokens travel in this request. The caller's token is sent as a request
                // parameter, and tk from TokenHelper goes in the trailing token position like
                // every other call.
                String tk = TokenHelper.getToken(this);
                String result = this.proxy.removeHotelGuest(this.serverRemoveHotelGuest, idInvitado, channel, token, all_guest, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), tk);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    // The raw TypeReference leaves data unbound to any element type, so callers
                    // must not assume a typed payload.
                    ClubServerResponse resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse>() {
                    });
                    if (resp.status) {
                        return resp;
                    }
                    throw new ServerDataException(resp.message);
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubSectionDoor> getDoors(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The query action sends no user id, only the club id and the access code.
                String result = this.proxy.getServerQueryAction(this.serverActionDoors, gContext.getCurrentIdClub(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubSectionDoor>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubReqVehicle> getVehicles(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The plate action also omits the user id. The result is the pending delivery
                // requests, not the member's registered vehicles.
                String result = this.proxy.getServerPlateAction(this.serverActionGetReqVehicles, gContext.getCurrentIdClub(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubReqVehicle>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return (List) resp.data;
                    } else {
                        throw new ServerDataException(resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubParkingConfig getParkingConfig(Activity activity) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Sends only the club id, with no access code or user id.
                String result = this.proxy.getServerAction(this.serverGetParkingConfig, gContext.getCurrentIdClub(), "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubParkingConfig>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>() {
                    });
                    // Here an empty or missing list counts as a server error, so a successful call
                    // always returns a non-null config.
                    if (!resp.status || resp.data == null || ((List) resp.data).size() <= 0) {
                        throw new ServerDataException(resp.message);
                    }
                    return (ClubParkingConfig) ((List) resp.data).get(0);
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The member's registered vehicles. A true status with null data returns null.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverGetVehicles, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubMemberVehicle>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    }
                    return (List) resp.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The first element of the data list is the config. A false status, null data or an empty list
     * all throw, with serverErrorResponse prepended to the message.
     */
    public ClubVotingConfig getConfigVoting(Activity activity, String clubAccessCode) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = this.proxy.getServerMemberUserAction(this.serverActionVotingConfig, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), clubAccessCode, "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubVotingConfig>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>() {
                    });
                    if (!resp.status || resp.data == null || ((List) resp.data).size() <= 0) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return (ClubVotingConfig) ((List) resp.data).get(0);
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same contract as getConfigVoting, keyed additionally by pollId.
     */
    public ClubPollConfig getConfigPoll(Activity activity, String clubAccessCode, String pollId) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext gContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // getPollsVotings takes its arguments in a different order from the other proxy
                // calls: pollId first and the action fourth. Keep this order when editing.
                String result = this.proxy.getPollsVotings(pollId, gContext.getKeyParamWSUserId(), clubAccessCode, this.serverActionPollConfig, gContext.getCurrentIdClub(), "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubPollConfig>> resp = (ClubServerResponse) this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubPollConfig>>>() {
                    });
                    if (!resp.status || resp.data == null || ((List) resp.data).size() <= 0) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return (ClubPollConfig) ((List) resp.data).get(0);
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
}
