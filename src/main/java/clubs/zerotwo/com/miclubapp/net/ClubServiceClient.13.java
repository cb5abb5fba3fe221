package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2FilterType;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

public class ClubServiceClient {

    /**
     * These are inner, non-static classes, so creating one needs an enclosing ClubServiceClient
     * instance.
     */
    public class TimeOutException extends Exception {
    }

    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    Context gContext;
    /**
     * When this is null, requests are still sent but every response is ignored. The methods return
     * null, and getContactsRegisterHistory writes nothing.
     */
    private ObjectMapper mMapper;
    /**
     * If this is unset, each request fails inside its try and surfaces as TimeOutException.
     */
    ClubServiceRestPort proxy;

    /**
     * These are used as keys in the POST body built by sendCreateObject.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    /**
     * serverErrorResponse is prepended to the server message in some failures. serverErrorData
     * alone is the message when contact history data is missing.
     */
    String serverErrorResponse = "";
    String serverErrorData = "";

    /**
     * This stores the history through ClubContext instead of returning it. With no gContext, no
     * request is made.
     */
    public void getContactsRegisterHistory(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return;
        // This runs before the try, so a failing cast or lookup here propagates unchanged rather
        // than as TimeOutException.
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            // Every request sends this same literal version, including the AppVersion field in
            // sendCreateObject, so change them together.
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            // An empty or null body, or no mapper, leaves the stored history untouched.
            if(!TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubHistoryContactRegister>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>() {
                });

                // Status is checked before data, so a failed response throws with the server's
                // message even if it carries data.
                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                // A successful response must carry data; null is treated as a server error.
                if (response.data != null) {
                    context.writeContactsRegister(response.data);
                } else {
                    throw new ServerDataException(serverErrorData);
                }
            }
        } catch (JsonProcessingException e) {}
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
    }


    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";

    //VACCINE module
    public ClubVaccineConfiguration getConfigVaccine(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineConfiguration>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                // The server answers with a list. Only the first element is used, and an empty or
                // null list yields null.
                if (response.data != null && response.data.size() > 0) {
                    return response.data.get(0);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";

    public ClubVaccineUserInformation getInfoUserVaccine(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineUserInformation>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null && response.data.size() > 0) {
                    return response.data.get(0);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";

    /**
     * This is a club-wide lookup, so no user id parameter is sent.
     */
    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerAction(serverActionGetVaccines, clubId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments) && mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineBrand>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
                // An empty list comes back as null, not as an empty list, so callers must handle
                // null.
                if (response.data != null && response.data.size() > 0) {
                    return response.data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetVaccines = "getvacunasv2";

    //LABOR MODULE
    public ClubLaborConfiguration getConfigLabor(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetConfigLabor, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLaborConfiguration>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null && response.data.size() > 0) {
                    return response.data.get(0);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetConfigLabor = "getconfiguracionlaboral";

    /**
     * The inputs are not checked here; they go to the server as the given strings.
     */
    public VacationDate getLaborEndDate(String userId, String daysQuantity, String startDate, String rule, String type) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getLaborEndDate(serverActionGetEndDateLabor, clubId, userIdParam, userId, daysQuantity, startDate, rule, type, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                // This action answers with a single object, not a list.
                final ClubServerResponse<VacationDate> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<VacationDate>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null) {
                    return response.data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";

    public ClubLaborMyPermissions getLaborMyPermissions(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLaborMyPermissions>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null && response.data.size() > 0) {
                    return response.data.get(0);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";

    //DELIVERYMEN MODULE

    public DeliveryMenConfiguration getDeliveryMenConfiguration(String userId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerMemberUserAction(serverActionGetConfigDeliveryMen, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<DeliveryMenConfiguration> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<DeliveryMenConfiguration>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null) {
                    return response.data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";

    public List<DeliveryMen> getDeliveryMenList(String requestUrl, String addressId, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String userIdParam = context.getKeyParamWSUserId();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            // The action is whatever the caller passes in requestUrl, not one of the field
            // constants.
            String sDocuments = proxy.getServerMemberUserActionTag(requestUrl, clubId, userIdParam, addressId, memberId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<DeliveryMen>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<DeliveryMen>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
                if (response.data != null && response.data.size() > 0) {
                    return response.data;
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException ex) {
            throw ex;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    //ACCESS 2 MODULE
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";

    /**
     * This is club-wide and sends no user parameters.
     */
    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getServerAction(serverActionGetConfigAccess2, clubId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubAccess2Configuration>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                if (response.data != null && response.data.size() > 0) {
                    return response.data.get(0);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException | ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    public ClubAccess2Guest verifyDocumentAccess2(String documentNumber, ClubAccess2FilterType documentType) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        // A null type and a type with a null id both send an empty document type.
        String documentId = documentType == null ? "" : documentType.id == null ? "" : documentType.id;
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            // The argument order differs from the other proxy calls: document number and type come
            // before clubId.
            String sDocuments = proxy.getGuestDocumentAcces2(serverActionVerifyDocument2, documentNumber, documentId, clubId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<ClubAccess2Guest> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<ClubAccess2Guest>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                // A successful status with no data returns null without any exception.
                return response.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException | ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    public List<ClubLogGuest> getStoryGuest2(String guestId, String memberId, String addressId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            // This shares the proxy call with getObjectsAccess2Guest; only the action name
            // differs.
            String sDocuments = proxy.getGuestAccess2Action(serverActionGetStoryAccess2, guestId, memberId, addressId, clubId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLogGuest>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubLogGuest>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                return response.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException | ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    public List<ClubAccess2Object> getObjectsAccess2Guest(String guestId, String memberId, String addressId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String sDocuments = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2, guestId, memberId, addressId, clubId, version, device, userTypeApp,  token);

            if(sDocuments != null && !TextUtils.isEmpty(sDocuments)&& mMapper!=null) {
                final ClubServerResponse<List<ClubAccess2Object>> response = mMapper.readValue(sDocuments, new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(response.message);
                }
                return response.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (IOException | ServerDataException ex) {
            throw ex;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Unlike the other calls, this uses the passed context and not gContext, and never checks
     * gContext. It returns the whole response, not just its data. It returns null when the reply
     * is empty, the mapper is unset or the JSON cannot be parsed.
     */
    public ClubServerResponse<ClubAccess2Object> sendCreateObject(Context context, MultiValueMap<String, String> parameters) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        String str="";
        try {
            String token = TokenHelper.getToken(this);
            // This cast is inside the try, so a failure here becomes TimeOutException.
            ClubContext loadContext = ((ClubApplication) context.getApplicationContext()).getContext();
            // MultiValueMap.add appends to the caller's map, so reusing the same map for a second
            // call sends each of these keys twice.
            parameters.add("IDClub", loadContext.getCurrentIdClub());
            parameters.add(serverAppVersion, "57");
            parameters.add(serverDevice, serverDeviceValue);
            parameters.add(serverTypeApp, loadContext.getUserType());
            parameters.add("TokenID", token);
            parameters.add("LANG", loadContext.getCurrentLocaleLanguage());
            parameters.add("TokenSesion", loadContext.getSessionToken());
            str = proxy.setServerPost(parameters);
            // An empty or null reply returns null before any parsing.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            if (mMapper != null) {
                final ClubServerResponse<ClubAccess2Object> response = mMapper.readValue(str, new TypeReference<ClubServerResponse<ClubAccess2Object>>() {
                });

                if (response.status == false) {
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
                return response;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
        catch (ServerDataException e){
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

}
