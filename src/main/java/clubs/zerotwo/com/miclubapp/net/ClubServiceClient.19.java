package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingDetailPay;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.editprofile.ClubPhotoValidation;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayBillingRes;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiExtraParams;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResField;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

// Calls the club web service for member, reservation, gallery and billing data,
// parses the JSON replies and reports errors.
public class ClubServiceClient {

    /**
     * When null, every method except sendAnalyticApp returns null without contacting the server.
     */
    Context gContext;
    /**
     * When null, requests are still sent but their replies are not parsed and null is returned.
     */
    private ObjectMapper mMapper;

    /**
     * Not null-checked; a null proxy throws inside the try and is reported as TimeOutException.
     */
    ClubServiceRestPort proxy;
    //parameters
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    /**
     * Sent under the serverDevice key in posted maps, and passed positionally to the proxy in the
     * other calls.
     */
    String serverDeviceValue = "Android";

    //server response
    String serverErrorResponse = "";



    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String serverActionValidateChangePhoto = "validarcambiofotoperfilusuario";

    //services reservacion
    String serverActionGetReservationRecords = "gethistorialmisreservas";

    //Modulo facturación
    String serverActionGetConfigBilling = "getconfiguracionfactura";

    //servicio para invitados externos
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetValidateExternalCode = "verificarcodigocortesiareservas";


    public List<PayWompiFont> getWompiPaysFonts(PayWompiConfig payWompiConfig) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            // Read before the try block, so a failure while looking up the member propagates as is
            // and is not converted to TimeOutException.
            final String userId = mclubctx.getMemberInfo(null).idMember;


            try {
                final String mToken = TokenHelper.getToken(this);

                //PAYS FONTS
                MultiValueMap getPayBillingRecordFontsParams = new LinkedMultiValueMap<String, Object>();
                getPayBillingRecordFontsParams.add("action", "getfuentespagowompi");
                getPayBillingRecordFontsParams.add(mclubctx.getKeyParamWSUserId(), mclubctx.getMemberInfo(null).idMember);

                if (payWompiConfig!=null&&payWompiConfig.extraParams!=null){
                    for (PayWompiExtraParams extraParam : payWompiConfig.extraParams) {
                        // add appends rather than replaces. An extra parameter whose key matches
                        // one added below, for example IDClub, is sent with two values, and
                        // LinkedMultiValueMap keeps them in insertion order with the extra
                        // parameter first.
                        getPayBillingRecordFontsParams.add(
                                extraParam.key,
                                extraParam.value
                        );
                    }
                }

                getPayBillingRecordFontsParams.add("IDClub", mclubctx.getCurrentIdClub());
                // The same version literal is repeated in every request of this class, so changing
                // it in one place leaves the other calls sending the old value.
                getPayBillingRecordFontsParams.add(serverAppVersion, "57");
                getPayBillingRecordFontsParams.add(serverDevice, serverDeviceValue);
                getPayBillingRecordFontsParams.add(serverTypeApp, mclubctx.getUserType());
                getPayBillingRecordFontsParams.add("TokenID", mToken);
                getPayBillingRecordFontsParams.add("LANG", mclubctx.getCurrentLocaleLanguage());
                getPayBillingRecordFontsParams.add("TokenSesion", mclubctx.getSessionToken());


                String servergetPayBillingRecordFonts = proxy.setServerPost(getPayBillingRecordFontsParams);

                // The request has already been sent when the mapper is checked, so with a null
                // mapper the server still gets the call but this method returns null.
                // TextUtils.isEmpty is true for null as well, so a null or empty reply also ends
                // in return null.
                if (servergetPayBillingRecordFonts != null && !TextUtils.isEmpty(servergetPayBillingRecordFonts) && mMapper != null) {
                    ClubServerResponse<List<PayWompiFont>> response = mMapper.readValue(servergetPayBillingRecordFonts, new TypeReference<ClubServerResponse<List<PayWompiFont>>>() {
                    });
                    // A false status becomes ServerDataException carrying the server's message,
                    // and the catch below rethrows it unchanged.
                    if(!response.status){
                        throw new ServerDataException(serverErrorResponse+" "+response.message);
                    }
                    // data may still be null here. A null result can therefore mean missing data,
                    // an empty reply, no context, no mapper or unparseable JSON.
                    return response.data;

                }

            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch must stay above the
                // IOException one. A reply that is not valid JSON is only logged, and the method
                // falls through to return null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // Rethrown unchanged so that network errors keep their type instead of becoming
                // TimeOutException.
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure becomes TimeOutException and its cause is dropped, including a
                // RuntimeException from the token helper, the proxy or the mapper. This exception
                // therefore does not prove the request timed out.
                throw new TimeOutException();
            }
        }
        return null;
    }



    public List<ClubCheckingLaborExtraHour> getCheckingLaborExtraHours(String year) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();

            try {
                final String mToken = TokenHelper.getToken(this);
                String resServiceExtraHoursChekingLabor = proxy.getServerMemberUserAction(serverActionGetMyExtraHoursChekingLabor,
                        clubId, mclubctx.getKeyParamWSUserId(), year,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);

                if (resServiceExtraHoursChekingLabor != null && !TextUtils.isEmpty(resServiceExtraHoursChekingLabor) && mMapper != null) {
                    ClubServerResponse<List<ClubCheckingLaborExtraHour>> response = mMapper.readValue(resServiceExtraHoursChekingLabor, new TypeReference<ClubServerResponse<List<ClubCheckingLaborExtraHour>>>() {
                    });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    }
                    // Missing data is an error here. A null return from this method therefore
                    // comes only from no context, an empty reply, a missing mapper or unparseable
                    // JSON.
                    if (response.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    }
                    return response.data;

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









    public ClubPhotoValidation validateUserChangePhoto() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                String resServiceValidateChangePhoto = proxy.getServerMemberUserAction(serverActionValidateChangePhoto,
                        clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServiceValidateChangePhoto != null && !TextUtils.isEmpty(resServiceValidateChangePhoto) && mMapper != null) {
                    ClubServerResponse<ClubPhotoValidation> response = mMapper.readValue(resServiceValidateChangePhoto, new TypeReference<ClubServerResponse<ClubPhotoValidation>>() {
                    });
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }

                    // With a true status but no data, control falls through to return null rather
                    // than throwing.
                    if (response.data != null) {
                        return response.data;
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
     * The arguments are passed through unchanged as strings. The proxy takes filter as its last
     * argument, after the token.
     */
    public List<ClubResDateHours> getReservationDateHoursFilters(
                        String dateBooking,
                        String areaType,
                        String filter,
                        String amount,
                        String moduleId


    ) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();

            try {
                final String mToken = TokenHelper.getToken(this);
                String reservationDateHoursResponse = proxy.getReservationHoursAction(dateBooking, areaType, mclubctx.getCurrentIdClub(), amount, moduleId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken,filter);

                if (reservationDateHoursResponse != null && !TextUtils.isEmpty(reservationDateHoursResponse) && mMapper != null) {
                    ClubServerResponse<ClubResDateHour> response = mMapper.readValue(reservationDateHoursResponse, new TypeReference<ClubServerResponse<ClubResDateHour>>() {});
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }

                    // The hour slots arrive wrapped in a ClubResDateHour. Null is returned when
                    // either the wrapper or its hours list is missing.
                    if (response.data != null&&response.data.hours!=null) {
                        return response.data.hours;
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









    public ClubMyResRecord getMyReservationRecords() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                String resServiceReservationRecord = proxy.getServerMemberUserAction(serverActionGetReservationRecords,
                        clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServiceReservationRecord != null && !TextUtils.isEmpty(resServiceReservationRecord) && mMapper != null) {
                    ClubServerResponse<ClubMyResRecord> response = mMapper.readValue(resServiceReservationRecord, new TypeReference<ClubServerResponse<ClubMyResRecord>>() {
                    });
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }
                    // data is returned as parsed and may be null even when status is true.
                    return response.data;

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
     * action comes from the caller, so one method serves several billing queries. The dates and
     * filters are sent as given, without checks.
     */
    public ClubBillingResponse getUserBillings(
            String action,
            String dateStart,
            String dateEnd,
            String status,
            String transType,
            String moduleId
    ) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                String userBillingRecordResponse = proxy.getDateInitEndMemberAction(
                        action,
                        moduleId,
                        clubId,
                        mclubctx.getKeyParamWSUserId(),
                        userId,
                        dateStart,
                        dateEnd,
                        status,
                        transType,
                        "57",
                        serverDeviceValue,
                        mclubctx.getUserType(),
                        mToken
                );



                if (userBillingRecordResponse != null && !TextUtils.isEmpty(userBillingRecordResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubBillingResponse>> response = mMapper.readValue(userBillingRecordResponse, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse+" "+response.message);
                    }

                    if (response.data != null) {
                        // Only the first element of the returned list is used. An empty list makes
                        // get(0) throw, and the catch-all below reports that as TimeOutException.
                        ClubBillingResponse responseResult=response.data.get(0);
                        if (responseResult==null){
                            throw new ServerDataException(serverErrorResponse+" "+response.message);
                        }
                        return  responseResult;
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






    public ClubBillingConfig getConfigBilling(String moduleId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                String resServicegetConfigBilling = proxy.getServerMemberUserActionModuleID(serverActionGetConfigBilling, moduleId,
                        clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServicegetConfigBilling != null && !TextUtils.isEmpty(resServicegetConfigBilling) && mMapper != null) {
                    ClubServerResponse<ClubBillingConfig> response = mMapper.readValue(resServicegetConfigBilling, new TypeReference<ClubServerResponse<ClubBillingConfig>>() {
                    });
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }
                    return response.data;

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



    public List<ClubResGuestPrev> getPreviusExternalGuestReservation(
            String reservationId,
            String reservationCode,
            String amountGuests,
            String moduleId
    ) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();

            try {
                final String mToken = TokenHelper.getToken(this);
                // The argument order differs from the method's own parameters: amountGuests comes
                // before reservationId, and reservationCode and moduleId come after the token.
                String reservationDateHoursResponse = proxy.getServicePrevGuest(servergetActionPrevExternalGuest, mclubctx.getCurrentIdClub(), amountGuests, reservationId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken,reservationCode,moduleId);

                if (reservationDateHoursResponse != null && !TextUtils.isEmpty(reservationDateHoursResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubResGuestPrev>> response = mMapper.readValue(reservationDateHoursResponse, new TypeReference<ClubServerResponse<List<ClubResGuestPrev>>>() {});
                    if(!response.status){
                        throw new ServerDataException(serverErrorResponse+" "+response.message);
                    }

                    // As with a false status, a reply without data is raised as
                    // ServerDataException, so callers never receive a null list from a parsed
                    // reply.
                    if (response.data==null){
                        throw new ServerDataException(serverErrorResponse+" "+response.message);
                    }

                    return response.data;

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









    public ClubGalleryPhoto getInfoPhotoDetail(String photoId,String albumId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                String getDetailRes = proxy.getGalleryDetailPhoto(photoId,albumId,
                         clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (getDetailRes != null && !TextUtils.isEmpty(getDetailRes) && mMapper != null) {
                    ClubServerResponse<ClubGalleryPhoto> response = mMapper.readValue(getDetailRes, new TypeReference<ClubServerResponse<ClubGalleryPhoto>>() {});
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }

                    return response.data;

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
     * Unlike the other calls, this one does not require gContext and sends even when it is null.
     */
    public ClubServerResponse sendAnalyticApp(MultiValueMap p) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // putAll replaces the whole value list for each key present in both maps, so a general
            // parameter overrides a caller entry with the same key. The caller's map is modified
            // in place. A null map fails here and surfaces as TimeOutException.
            p.putAll(getPostGeneralUserParams());
            String serverPostResponse = proxy.setServerPost(p);
            if (TextUtils.isEmpty(serverPostResponse) || mMapper == null) {
                return null;
            }

            ClubServerResponse<Object> response = mMapper.readValue(serverPostResponse, new TypeReference<ClubServerResponse<Object>>() {
            });

            if (!response.status) {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
            }
            return response;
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

    public ClubServerResponse validateCodeReservationExternalGuest(
            String reservationId,
            String date,
            String hour,
            String amountGuests,
            String moduleId,
            String phone,
            String keyCode,
            String reservationCode
    ) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();

            try {
                final String mToken = TokenHelper.getToken(this);
                String resCodeGuest = proxy.validateCodeReservationExternalGuest(serverActionGetValidateExternalCode, reservationId,
                        mclubctx.getCurrentIdClub(), reservationCode,
                        date, hour, amountGuests,
                        moduleId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken,keyCode,phone);

                if (resCodeGuest != null && !TextUtils.isEmpty(resCodeGuest) && mMapper != null) {
                    // The status flag is not checked here, so a rejected code still comes back as
                    // an ordinary response. Callers must read response.status and response.message
                    // themselves.
                    ClubServerResponse response = mMapper.readValue(resCodeGuest, new TypeReference<ClubServerResponse>() {});
                    return response;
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

    public List<ClubResField> getFieldsEditionReservation(String recordId,String date,String hour) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();


            try {
                final String mToken = TokenHelper.getToken(this);
                // Unlike most methods here, the member id is read inside the try, so a failure
                // while looking it up is reported as TimeOutException.
                String userId = mclubctx.getMemberInfo(null).idMember;


                String resServiceFieldsEditionReservation = proxy.getFieldsReservationForEdit("getcamposreservaparaeditar", mclubctx.getCurrentIdClub(),
                        recordId, date, hour, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServiceFieldsEditionReservation != null && !TextUtils.isEmpty(resServiceFieldsEditionReservation) && mMapper != null) {
                    ClubServerResponse<List<ClubResField>> response = mMapper.readValue(resServiceFieldsEditionReservation, new TypeReference<ClubServerResponse<List<ClubResField>>>() {});
                    if(!response.status){
                        throw new ServerDataException(serverErrorResponse+" "+response.message);
                    }

                    // A missing field list gives null, the same result as an empty reply, so
                    // callers cannot tell the two apart.
                    if (response.data==null) {
                        return null;
                    }
                    return response.data;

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
     * gContext is only tested here, not read. Without it, nothing is sent and null is returned.
     */
    public ClubServerResponse<PayBillingRes> sendBillingPay(MultiValueMap p) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            if (gContext != null) {
                p.putAll(getPostGeneralUserParams());
                String serverPostResponse = proxy.setServerPost(p);
                // The payment request has already been posted when this check runs. A null return
                // here does not mean the server did nothing.
                if (TextUtils.isEmpty(serverPostResponse) || mMapper == null) {
                    return null;
                }

                ClubServerResponse<PayBillingRes> response = mMapper.readValue(serverPostResponse, new TypeReference<ClubServerResponse<PayBillingRes>>() {
                });

                if (!response.status) {
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
                return response;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException | IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    public ClubBillingDetailPay getBillingDetailItems(String billingId,String dateIni,String dateEnd) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication clubApp = (ClubApplication) gContext.getApplicationContext();
            final ClubContext mclubctx = clubApp.getContext();
            final String clubId = mclubctx.getCurrentIdClub();
            final String userId = mclubctx.getMemberInfo(null).idMember;

            try {
                final String mToken = TokenHelper.getToken(this);
                // The dates are passed before billingId, unlike this method's parameter order.
                String resServiceReservationRecord = proxy.getBillingDetailItems("getdetallefacturadetallado", dateIni,dateEnd, billingId,
                        clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServiceReservationRecord != null && !TextUtils.isEmpty(resServiceReservationRecord) && mMapper != null) {
                    ClubServerResponse<ClubBillingDetailPay> response = mMapper.readValue(resServiceReservationRecord, new TypeReference<ClubServerResponse<ClubBillingDetailPay>>() {
                    });
                    if(!response.status){
                        throw new ServerDataException(response.message);
                    }
                    return response.data;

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
     * exceptions
     */
    public class ServerDataException extends Exception {
        /**
         * Thrown when the server answers with status false, or in some methods with no data. The
         * message comes from the server reply.
         */
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Inner non-static class like ServerDataException, so code outside this class needs a
     * ClubServiceClient instance to create one. It carries no message or cause.
     */
    public class TimeOutException extends Exception {

    }



}
