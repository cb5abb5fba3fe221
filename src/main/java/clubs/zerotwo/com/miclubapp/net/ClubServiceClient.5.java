package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client that queries the club's remote service through {@link ClubServiceRestPort}
 * and maps the JSON responses.
 */

public class ClubServiceClient {

    /**
     * These are prefixes placed before the server message in ServerDataException texts.
     * serverErrorData is used on its own when access parameters come back with no data.
     */
    String serverErrorData = "";
    String serverErrorResponse = "";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionAssistants = "getauxiliares";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionModes = "getmodalidades";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";

    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";

    /**
     * This device value is sent with every request, next to the user type and token.
     */
    String serverDeviceValue = "Android";

    /**
     * Used by the methods that take no Activity. When it is null those methods skip the request
     * and return null.
     */
    Context gContext;
    /**
     * When the mapper is null, every method returns null, or false, after the request has already
     * been sent and without reading the body.
     */
    private ObjectMapper mMapper;

    /**
     * This is a non-static inner class, so every instance needs an enclosing client. Outside this
     * class it is created as client.new ServerDataException(text).
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String exceptionText) {
            super(exceptionText);
        }
    }

    /**
     * Carries no message or cause. It stands for any unexpected failure caught in the generic
     * clauses, so the original exception is lost.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Every request goes through this proxy, and it is used without a null check. A missing proxy
     * therefore shows up as TimeOutException via the generic clause.
     */
    ClubServiceRestPort proxy;

    // region Queries and Commands
    // region PQR

    public List<ClubPQRService> getClubPQRServices(Activity activity) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (activity != null) {
            // The cast and context lookup run before the try. An application that is not a
            // ClubApplication therefore reaches the caller as ClassCastException rather than as
            // TimeOutException.
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            ClubServerResponse<List<ClubPQRService>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);
                String serverActionFinal = this.serverActionClubPQRServices;
                // The user type is compared case-insensitively. "Empleado" switches to the
                // employee variant of the action, and any other value keeps the member action.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionFinal = this.serverActionClubEmployeePQRService;
                }

                String stringResponse = this.proxy.getServerAction(serverActionFinal, clubContext.getCurrentIdClub(), "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                // The mapper check comes after the request, so a missing mapper does not prevent
                // the network call.
                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubPQRService>>>() {
                            });
                    // A false status raises ServerDataException, with the server message appended
                    // to serverErrorResponse. A true status returns data unchanged, so the result
                    // may be null even on success.
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPQRSCategory> getClubPQRCategories(Activity activity, String idService) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            ClubServerResponse<List<ClubPQRSCategory>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);
                String serverActionFinal = this.serverActionClubPQRCategories;
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionFinal = this.serverActionClubEmployeePQRCategories;
                }

                // idService is sent as the extra id, so the categories returned belong to that
                // service.
                String stringResponse = this.proxy.getServerActionIDType(serverActionFinal, clubContext.getCurrentIdClub(), "57", this.serverDeviceValue, clubContext.getUserType(), tokenID, idService);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubPQRSCategory>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    /**
     * Asks whether a photo update applies to the current user. The employee or member action is
     * chosen by user type, and the call is sent with the user id key and the given application
     * type id.
     */
    public boolean isUserChangedPhoto(Activity activity, String clubApplicationTypeId) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            // A raw List is enough because only status is read from this response.
            ClubServerResponse<List> resp;

            try {
                boolean result = false;
                String tokenID = TokenHelper.getToken(this);
                String serverActionFinal = this.serverActionIsUserChangedPhoto;
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionFinal = this.serverActionIsEmployeeChangedPhoto;
                }

                // ActualizarFoto
                String stringResponse = this.proxy.getServerMemberUserAction(serverActionFinal, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), clubApplicationTypeId,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    // Reaching this line means status is true, so a parsed response can only yield
                    // true. False comes back only when activity is null, the body is empty, the
                    // mapper is missing or the JSON is malformed.
                    result = resp.status;
                    return result;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return false;
    }

    // endregion PQR

    // region Booking and Beneficiaries

    public List<ClubReservationAssistant> getAssistantsService(String idClub, String startDate, String dateField, boolean type, String query, String idGroup, String idModality) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubReservationAssistantResponse>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);
                // The boolean type goes over the wire as "S" or "N".
                String stringResponse = this.proxy.getActionDateHourActionWL(this.serverActionAssistants, clubContext.getCurrentIdClub(), query, idClub, startDate, dateField, "57",
                        this.serverDeviceValue, clubContext.getUserType(), tokenID, type ? "S" : "N", idGroup, idModality);
                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    // Only the first element's response list is returned. An empty data list
                    // throws IndexOutOfBoundsException, which the generic clause below turns into
                    // TimeOutException.
                    if (resp.data != null) {
                        return resp.data.get(0).response;
                    }
                    // A successful status with null data is still treated as a server data error
                    // here. The other list lookups return null in that case instead.
                    throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    public List<ClubReservationMode> getModes(String idActivity, String idClub) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubReservationMode>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);
                // idClub is passed ahead of idActivity, the reverse of this method's parameter
                // order.
                String stringResponse = this.proxy.getServerActionIDElement(this.serverActionModes, clubContext.getCurrentIdClub(), idClub, idActivity, "57", serverDeviceValue, clubContext.getUserType(), tokenID);
                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubReservationMode>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first access parameter set for the current member, or null when the context is
     * missing, the body is empty or the JSON is malformed.
     */
    public ClubAccessParameters getAccessParameters() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        ClubAccessParameters accessParameterResponse = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubAccessParameters>> resp;
            // This runs before the try, so an exception while reading the member info reaches the
            // caller as is rather than as TimeOutException.
            String memberIdForAccessParameters = clubContext.getMemberInfo(null).idMember;
            try {
                String tokenID = TokenHelper.getToken(this);

                String serverActionFinal = this.serverActionAccessParameters;
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    serverActionFinal = this.serverActionAccessEmployeeParameters;
                }

                String stringResponse = this.proxy.getServerMemberUserAction(serverActionFinal, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        memberIdForAccessParameters, "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                // TextUtils.isEmpty also returns true for null, so this single test covers both
                // the null and the empty body.
                if (!TextUtils.isEmpty(stringResponse) && mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    if (resp.data == null) {
                        throw new ServerDataException(this.serverErrorData);
                    }
                    // Only the first parameter set is used. An empty data list throws
                    // IndexOutOfBoundsException inside the try and surfaces as TimeOutException.
                    accessParameterResponse = resp.data.get(0);
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return accessParameterResponse;
    }

    // endregion

    // endregion Queries and Commands

    // region Access

    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String clubApplicationTypeId, String idService, String idPerson) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            ClubServerResponse<List<ClubAccessGuest>> resp;

            try {
                String tokenID = TokenHelper.getToken(this);
                // idService is sent as the action name, so the caller picks which server query
                // runs. Guest and contractor lookups make the same proxy call and differ only in
                // the type the body is mapped to.
                String stringResponse = this.proxy.getServerQueryActionUser(idService, clubContext.getCurrentIdClub(), idPerson,
                        clubApplicationTypeId,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same request as getGuestAccessForMember. Only the JSON target type differs, so both depend
     * on the server answering that action with the matching shape.
     */
    public List<ClubAccessContractor> getContractorAccessForMember(Activity activity, String clubApplicationTypeId, String idService, String idPerson) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            ClubServerResponse<List<ClubAccessContractor>> resp;

            try {
                String tokenID = TokenHelper.getToken(this);
                String stringResponse = this.proxy.getServerQueryActionUser(idService, clubContext.getCurrentIdClub(), idPerson,
                        clubApplicationTypeId,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubAccessContractor>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data;
                }

            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    // endregion Access

    // region Reservation

    public ClubReservationMember getBeneficiaries(String idClub, String idActivity) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        try {
            // Delegates with empty field, value and holeField. The delegate already converts its
            // failures, so these clauses mostly rethrow; a TimeOutException from it is caught by
            // the generic clause and replaced with a new one.
            return getBeneficiaries(idClub, idActivity, "", "", "");
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new ClubServiceClient.TimeOutException();
        }
        return null;
    }

    /**
     * Returns the single beneficiaries object from the server, not a list. field, value and
     * holeField are sent verbatim.
     */
    public ClubReservationMember getBeneficiaries(String idClub, String idActivity, String field, String value, String holeField) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<ClubReservationMember> responseService;
            try {
                String tokenID = TokenHelper.getToken(this);
                // The proxy argument order differs from this method's parameters. idActivity comes
                // before idClub, and the current club sits between value and holeField, so keep
                // positions aligned with the proxy signature when editing.
                String stringResponse = this.proxy.getBeneficiaries(this.serverActionBeneficiaries, idActivity, field, value, clubContext.getCurrentIdClub(), holeField, idClub,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && mMapper != null) {
                    responseService = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<ClubReservationMember>>() {
                            });
                    if (!responseService.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + responseService.message);
                    }
                    return responseService.data;
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    // endregion Reservation

    // region Billing

    public ClubBilling getBillingDetail(String hole, String year, String month, String value, String idClub) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubBilling>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);

                // hole is sent in the first position and year and month follow the club ids. The
                // user id key is taken from the context, not from the caller.
                String stringResponse = this.proxy.getServerBillingDetailAction(hole, idClub, clubContext.getCurrentIdClub(), year, month,
                        clubContext.getKeyParamWSUserId(), value, "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubBilling>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    // Null data falls through to return null. An empty list throws from get(0) and
                    // becomes TimeOutException.
                    if (resp.data != null) {
                        return resp.data.get(0);
                    }
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    // endregion Billing

    // region Handicap

    public List<ClubFedegolfUser> getHandicapUserCode(String userCode) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubFedegolfUser>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);

                String stringResponse = this.proxy.getFedegolfActionCode(this.serverActionHandicapUserCode,
                        clubContext.getCurrentIdClub(), userCode,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    // Null data returns null exactly like an empty body or a JSON parse failure,
                    // so callers cannot tell these cases apart.
                    if (resp.data != null) {
                        return resp.data;
                    }
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same flow as getHandicapUserCode, but it calls a separate proxy method that searches by
     * name.
     */
    public List<ClubFedegolfUser> getHandicapUserName(String userName) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubFedegolfUser>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);

                String stringResponse = this.proxy.getHandicapUserByName(this.serverActionHandicapUserName,
                        clubContext.getCurrentIdClub(), userName,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    if (resp.data != null) {
                        return resp.data;
                    }
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    public List<ClubFedegolfClub> getFedegolfClub(String contextClub) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubFedegolfClub>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);

                // The club lookup reuses the same proxy call as the user-code lookup; only the
                // action name differs.
                String stringResponse = this.proxy.getFedegolfActionCode(this.serverActionFedeClub,
                        clubContext.getCurrentIdClub(), contextClub,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    if (resp.data != null) {
                        return resp.data;
                    }
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the fields for one club, using contextField as the filter the server applies.
     */
    public List<ClubFedegolfField> getFedegolfField(String contextField, String club) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            ClubServerResponse<List<ClubFedegolfField>> resp;
            try {
                String tokenID = TokenHelper.getToken(this);

                // The club goes before contextField in the proxy call, the reverse of this
                // method's parameter order.
                String stringResponse = this.proxy.getFieldFedeGolf(this.serverActionFedeField,
                        clubContext.getCurrentIdClub(), club, contextField,
                        "57", this.serverDeviceValue, clubContext.getUserType(), tokenID);

                if (stringResponse != null && !TextUtils.isEmpty(stringResponse) && this.mMapper != null) {
                    resp = this.mMapper.readValue(stringResponse,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
                            });
                    if (!resp.status) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    if (resp.data != null) {
                        return resp.data;
                    }
                }
            } catch (JsonProcessingException e1) {
                Log.d("json_Error", e1.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return null;
    }

    // endregion Handicap

}
