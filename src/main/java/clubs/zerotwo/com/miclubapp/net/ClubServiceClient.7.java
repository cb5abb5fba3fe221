package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club server actions. Each method follows the same steps: fetch a token, call the
 * proxy with the club id, the app version literal, the device and the user type, parse the JSON
 * envelope with mMapper, and turn a false status into ServerDataException. A method returns null,
 * with no exception, when its context is null, the body is empty, mMapper is null or the JSON
 * fails to parse. A parse failure is only logged.
 */
public class ClubServiceClient {

    /**
     * Thrown for any failure that is neither an IOException nor a ServerDataException. It is a
     * non-static inner class, so creating one needs an enclosing ServiceClient instance.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Carries the server's message when the response envelope has status false.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * These action names are passed to the proxy as they are. Renaming a field is safe; changing
     * its value changes which server action is called.
     */
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
    String serverActionAvailableDatesHotel = "getfechasdisponibleshotel";
    String serverActionMemberNotification = "getnotificaciones";

    /*
     * Api params needed for get methods
     */
    String serverAppVersion = "AppVersion";
    /**
     * These are the key names for the common POST entries; the device value is also sent on every
     * GET call.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * This prefix is joined to the server message with a space in most methods. getConfigHotel and
     * getAvailableHotelDates use the message alone, and getRoomsAvalaible uses a single space
     * instead.
     */
    String serverErrorResponse = "";

    ClubServiceRestPort proxy;
    Context gContext;

    /**
     * When this is null the request is still sent, and for deletes and posts it takes effect on
     * the server. The response is then dropped and the method returns null.
     */
    private ObjectMapper mMapper;


    public List<SchoolStudent> getStudents(Activity activity, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {

            // The cast runs before the try, so a failure here reaches the caller as is and is not
            // turned into TimeOutException.
            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // This is the same literal that the POST methods send under the AppVersion key.
                // Changing one without the other makes GET and POST calls report different
                // versions.
                String rawJson = proxy.getServerMemberAction(serverActionSchoolStudents, context.getCurrentIdClub(), idMember, "57", serverDeviceValue, context.getUserType(), token);

                // TextUtils.isEmpty already returns true for null, so the null test adds nothing.
                // The POST methods rely on isEmpty alone.
                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference subclass keeps the full generic type at
                        // runtime. Without it, the nested payload would bind to maps instead of
                        // SchoolStudentResponse.
                        ClubServerResponse<SchoolStudentResponse> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<SchoolStudentResponse>>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        // If the envelope has a true status but no data, this throws a
                        // NullPointerException, which the generic catch reports as
                        // TimeOutException.
                        return data.data.students;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Every other exception ends up here, including runtime errors such as a
                // NullPointerException on a missing field or a null proxy. TimeOutException
                // therefore does not only mean a timeout.
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubServerResponse validatePwd(Activity activity, String oldPwd, String newPwd) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {

            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy takes the new password before the old one, the reverse of this
                // method's parameter order.
                String rawJson = proxy.schoolValidatePwd(serverActionSchoolValidate, context.getKeyParamWSUserId(), newPwd,oldPwd, context.getCurrentIdClub(), "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        // With the raw ClubServerResponse type, the data field is not bound to any
                        // specific class. Callers get only generic JSON structures from it.
                        ClubServerResponse data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<SchoolAuth> getAuthsSchoolMember(Activity activity, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {

            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getServerMemberAction(serverActionAuthsMember, context.getCurrentIdClub(), idMember, "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<SchoolAuth>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<SchoolAuth>>>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubServerResponse deleteAuth(Activity activity, String pwd, String idAuth) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {

            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy takes idAuth before the password, the reverse of this method's
                // parameter order.
                String rawJson = proxy.schoolDeletePwd(serverActionSchoolDelete, idAuth, pwd,context.getCurrentIdClub(), "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * The action name comes from the caller, unlike most methods here. The server answers with a
     * list, and only its first element is used.
     */
    public DelConfig getDeliveryConfig(String action, String idMember, String deliveryID) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {

            ClubContext context = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getServerDeliveryMemberAction(action, deliveryID, context.getCurrentIdClub(),context.getKeyParamWSUserId(),idMember, "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<DelConfig>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<DelConfig>>>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        // A null or empty list gives null, the same result as an empty response.
                        if(data.data != null && data.data.size()>0){
                            return data.data.get(0);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    public ClubServerResponse deleteDelivery(String action, String idRegister, String idUser, String motivo) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {

            ClubContext context = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The reason text is the first value after the action. The proxy's argument order
                // differs from this method's signature.
                String rawJson = proxy.deleteDelivery(action,motivo, context.getKeyParamWSUserId(), idRegister, idUser, context.getCurrentIdClub(),"57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /*
     * Get hotel configuration
     * */
    public ClubHotelConfiguration getConfigHotel() throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {

            ClubContext context = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getServerAction(serverActionConfHotel, context.getCurrentIdClub(), "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelConfiguration>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>() {
                        });
                        if (!data.status) {
                            // This message has no prefix, unlike most methods, so callers see the
                            // server text exactly as sent.
                            throw new ServerDataException(data.message);
                        }

                        if(data.data != null && data.data.size()>0) {
                            ClubHotelConfiguration dat = data.data.get(0);
                            // A true status with a null first element is still reported as a
                            // server error, carrying the same message.
                            if(dat == null){
                                throw new ServerDataException(data.message);
                            }
                            return dat;
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /*
     * Verificar hotel disponible
     * */

    public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity activity,String dateini, String dateEnd, String guestAmount) throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {

                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getDateInitEndHotelValidateAction(serverActionRoomsHotel, context.getCurrentIdClub(),context.getKeyParamWSUserId(),dateini, dateEnd, guestAmount, "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelResponse>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>() {
                        });
                        if (!data.status) {
                            // Here the message is prefixed with a single space, not with
                            // serverErrorResponse.
                            throw new ServerDataException(" "+data.message);
                        }
                        // The whole envelope is returned, so callers can read its message as well
                        // as the room list.
                        return data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    /*
     * Reservations hotels methods
     * */

    public List<ClubHotelGuess> getGuestHotel(Activity activity, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getServerMemberAction(serverActionGuestHotel, context.getCurrentIdClub(), idMember, "57", serverDeviceValue, context.getUserType(), token);
                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelGuess>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>() {});
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Adds the club, version, device, user type, token, language and session entries to the
     * caller's map. MultiValueMap.add appends, so reusing the same map for a second call sends
     * every such key twice. The context is not null-checked, so a null value leads to
     * TimeOutException.
     */
    public ClubServerResponse sendPostHotelResAction(Context context, MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

        try {
            // The token is fetched before the context cast. Both run inside the try, so a failure
            // in either ends as TimeOutException.
            String token = TokenHelper.getToken(this);//tokenID

            ClubContext myContext = ((ClubApplication)context.getApplicationContext()).getContext();
            params.add("IDClub", myContext.getCurrentIdClub());
            params.add(serverAppVersion, "57");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, myContext.getUserType());
            params.add("TokenID", token);
            params.add("LANG", myContext.getCurrentLocaleLanguage());//LANG
            params.add("TokenSesion", myContext.getSessionToken());//Token

            // The action and its own fields must already be in params. Only the common entries are
            // added here.
            String rawJson = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(rawJson)) {
                if (mMapper != null) {
                    // The reservation list is typed, but the method's declared return type is the
                    // raw envelope, so callers need a cast to reach the list.
                    ClubServerResponse<List<ClubHotelReservation>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>() {});
                    if (!data.status) {
                        throw new ServerDataException(serverErrorResponse+" "+data.message);
                    }
                    return data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubServerResponse<HotelOnlyDay> verifyOnlyDayResAction(MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

        try {
            // Unlike the other methods, the gContext check sits inside the try. A null gContext
            // still just returns null.
            if (gContext != null) {
                String token = TokenHelper.getToken(this);//tokenID

                ClubContext myContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
                // The common entries are appended to the caller's map, as in
                // sendPostHotelResAction. The same duplicate rule applies on reuse.
                params.add("IDClub", myContext.getCurrentIdClub());
                params.add(serverAppVersion, "57");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, myContext.getUserType());
                params.add("TokenID", token);
                params.add("LANG", myContext.getCurrentLocaleLanguage());//LANG
                params.add("TokenSesion", myContext.getSessionToken());//Token

                String rawJson = proxy.setServerPost(params);

                if (!TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<HotelOnlyDay> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<HotelOnlyDay>>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse + " " + data.message);
                        }
                        return data;
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubHotelMemReservation> getHotelMemberReservations(String idMember, String resType)  throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            ClubContext context = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // resType is passed as given. Unlike getAvailableHotelDates, nothing here
                // normalizes it.
                String rawJson = proxy.getServerMemberActionIdReservation(serverActionHotelResMember, context.getCurrentIdClub(), idMember, resType, "57", serverDeviceValue, context.getUserType(), token);
                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelMemReservation>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelMemReservation>>>() {
                        });
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /*
    * Get available hotel dates
    * */

    public List<ClubHotelDate> getAvailableHotelDates(ClubHotelResType resType)  throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {

            ClubContext context = ((ClubApplication)gContext.getApplicationContext()).getContext();
            // This lookup runs before the try. Any exception it raises reaches the caller directly
            // and is not wrapped as TimeOutException.
            String idUser = context.getMemberInfo(null).idMember;
            String type = "";
            // The type is matched ignoring case and sent in a fixed spelling. For example,
            // "ESTADIA" is sent as "Estadia". A null or any other value is sent as an empty
            // string.
            if(resType != null && resType.type != null){
                if(resType.type.equalsIgnoreCase("Estadia")){
                    type = "Estadia";
                }else if(resType.type.equalsIgnoreCase("Pasadia")){
                    type = "Pasadia";
                }
            }
            try {

                String token = TokenHelper.getToken(this);
                String rawJson = proxy.getHotelAvailableDates(serverActionAvailableDatesHotel,context.getCurrentIdClub(), type, context.getKeyParamWSUserId(), idUser, "57", serverDeviceValue, context.getUserType(), token);
                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelDate>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubHotelDate>>>() {
                        });
                        if (!data.status) {
                            // No prefix is added here either; the message is passed through
                            // unchanged.
                            throw new ServerDataException(data.message);
                        }
                        // A true status with null data falls through to return null.
                        if(data.data != null) {
                            return data.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /*
    * Get user notifications
    * */
    public List<ClubNotification> getNotificationsUser(Activity activity, String idMember)  throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {

            ClubContext context = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // This uses the same member action call as getStudents; only the action name and
                // the payload type differ.
                String rawJson = proxy.getServerMemberAction(serverActionMemberNotification, context.getCurrentIdClub(), idMember, "57", serverDeviceValue, context.getUserType(), token);

                if (rawJson != null && !TextUtils.isEmpty(rawJson)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubNotification>> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<List<ClubNotification>>>() {});
                        if (!data.status) {
                            throw new ServerDataException(serverErrorResponse+" "+data.message);
                        }
                        return data.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /*
   * Make pay action to reservation
   * */
    public ClubServerResponse sendPostPayAction(Context context, MultiValueMap<String, String> params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

        try {
            String token = TokenHelper.getToken(this);//tokenID

            ClubContext myContext = ((ClubApplication)context.getApplicationContext()).getContext();
            params.add("IDClub", myContext.getCurrentIdClub());
            params.add(serverAppVersion, "57");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, myContext.getUserType());
            params.add("TokenID", token);
            params.add("LANG", myContext.getCurrentLocaleLanguage());//LANG
            params.add("TokenSesion", myContext.getSessionToken());//Token

            String rawJson = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(rawJson)) {
                if (mMapper != null) {
                    ClubServerResponse<PayReservationRes> data = mMapper.readValue(rawJson, new TypeReference<ClubServerResponse<PayReservationRes>>() {});
                    if (!data.status) {
                        throw new ServerDataException(serverErrorResponse+" "+data.message);
                    }
                    return data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            throw e;
        } catch (IOException e) {
            throw  e;
        } catch(Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


}
