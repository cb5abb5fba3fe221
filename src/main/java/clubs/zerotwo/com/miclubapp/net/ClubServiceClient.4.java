package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Calls the club web service through proxy and maps each JSON reply into a ClubServerResponse.
 * Every request carries the current club id, the app version literal "57", the device value, the
 * user type and the token. Getters return null when there is no usable reply. They throw
 * ServerDataException when the server reports a false status, and TimeOutException for any other
 * unexpected failure.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    Context gContext;

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing client and can
     * only be created through one. Its message is serverErrorResponse, a space, and the server's
     * message.
     */
    public class ServerDataException extends Exception
    {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Non-static inner class without a message. It is thrown for any exception not handled more
     * specifically, not only for timeouts.
     */
    public class TimeOutException extends Exception
    {
    }


    /**
     * Form field names used in post bodies. The server reads these exact strings.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";

    String serverDeviceValue = "Android";

    String serverErrorResponse = "";

    /**
     * Action names the server dispatches on. Each getter sends exactly one of them.
     */
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionAssociatedReservations = "getreservaasociada";



    public List<ClubMyReservation> getReservations(Activity mContext, String keyParamIdParamValue) throws IOException, TimeOutException, ServerDataException {

        List<ClubMyReservation> serverList = null;

        // mContext is typed as Activity, so this check is false only when it is null. In that case
        // the method returns null without contacting the server.
        if(mContext instanceof Activity) {

            ClubContext clubContext = ((ClubApplication) mContext.getApplication()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);
                String json= proxy.getServerMemberAction(serverActionMemberReservations, clubContext.getCurrentIdClub(), keyParamIdParamValue,"57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                // A null or empty reply and a null mMapper all end with a null result after the
                // request has already been sent. Callers therefore have to tell null apart from an
                // empty list.
                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        // The anonymous TypeReference subclass keeps the generic element type at
                        // runtime. That is what makes Jackson build ClubMyReservation items
                        // instead of plain maps.
                        ClubServerResponse<List<ClubMyReservation>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});


                        // A false status turns the server's message into a ServerDataException. A
                        // true status with no data still returns null.
                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                // JsonProcessingException is a subclass of IOException, so this catch has to stay
                // ahead of the IOException one or the code does not compile. Malformed JSON is
                // only logged at debug level, and the method returns null instead of throwing.
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                // Anything not caught above reaches the caller as a TimeOutException with no
                // message. That includes runtime failures such as a ClassCastException from the
                // ClubApplication cast or a NullPointerException.
                throw new TimeOutException();
            }

        }
        return serverList;
    }

    public List<ClubMyReservation> getReservationsInGroup(Activity mContext, String keyParamIdParamValue) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> serverList = null;
        if(mContext instanceof Activity) {

            ClubContext clubContext= ((ClubApplication) mContext.getApplication()).getContext();


            try {
                String mTokenID = TokenHelper.getToken(this);
                String json= proxy.getServerMemberAction(serverActionInGroupMemberReservations, clubContext.getCurrentIdClub(), keyParamIdParamValue,"57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubMyReservation>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }




        return serverList;
    }


    public List<ClubMyReservation> getReservationById(Activity mContext, String keyParamIdParamValue, String mCurrentReservationId) throws IOException, TimeOutException, ServerDataException {

        List<ClubMyReservation> serverList = null;
        if(mContext instanceof Activity) {

            ClubContext clubContext= ((ClubApplication) mContext.getApplication()).getContext();


            try {
                String mTokenID = TokenHelper.getToken(this);
                // Uses the same action as getReservations, narrowed to one reservation through the
                // id-taking proxy call. The result is still a list.
                String json = proxy.getServerMemberActionIdReservation(serverActionMemberReservations, clubContext.getCurrentIdClub(), keyParamIdParamValue, mCurrentReservationId,"57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubMyReservation>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});

                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }




        return serverList;
    }

    public List<ClubMyReservationWaitingList> getReservationsWaitingList(Activity mContext, String mCurrentIdUser) throws IOException, TimeOutException, ServerDataException {

        List<ClubMyReservationWaitingList> serverList = null;
        if(mContext instanceof Activity) {

            ClubContext clubContext= ((ClubApplication) mContext.getApplication()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);
                String json= proxy.getServerMemberAction(serverActionmMemberReservationsWaitingList, clubContext.getCurrentIdClub(),mCurrentIdUser,"57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubMyReservationWaitingList>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyReservationWaitingList>>>() {});

                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }




        return serverList;
    }



    public List<ClubArea> getClubAreas(Activity mContext) throws IOException, TimeOutException, ServerDataException {
        List<ClubArea> serverList = null;

        if(mContext instanceof Activity) {
            ClubContext clubContext = ((ClubApplication) mContext.getApplication()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);

                // A null user type makes the equalsIgnoreCase check below throw, and the call then
                // fails with TimeOutException.
                String clubAreaAction = serverActionClubAreas;

                // Employees use their own areas action
                if(clubContext.getUserType().equalsIgnoreCase("Empleado")){
                    clubAreaAction = serverActionClubEmployeeAreas;
                }

                String json =  proxy.getServerAction(clubAreaAction, clubContext.getCurrentIdClub(), "57", serverDeviceValue, clubContext.getUserType(), mTokenID);
                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubArea>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubArea>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }

        return serverList;
    }

    public List<ClubPQRSType> getPQRsTypes(Activity mContext) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSType> serverList = null;

        if(mContext instanceof Activity) {
            ClubContext clubContext = ((ClubApplication) mContext.getApplication()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);

                // A null user type makes the equalsIgnoreCase check below throw, and the call then
                // fails with TimeOutException.
                String pqrTypeAction = serverActionGetPQRTypes;

                // Employees use their own PQR types action
                if(clubContext.getUserType().equalsIgnoreCase("Empleado")){
                    pqrTypeAction = serverActionGetPQREmployeeTypes;
                }

                String json = proxy.getServerAction(pqrTypeAction,clubContext.getCurrentIdClub(),"57",serverDeviceValue, clubContext.getUserType(), mTokenID);
                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubPQRSType>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }

        return serverList;
    }

    /**
     * Reads the club context from gContext instead of an Activity and returns null when gContext
     * is null. pqrType is sent as the action name.
     */
    public List<ClubPQR> getPQRs(String memberId, String pqrType) throws IOException, TimeOutException, ServerDataException {

        List<ClubPQR> serverList = null;
        if(gContext != null) {

            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);
                String json= proxy.getServerMemberUserAction(pqrType, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), memberId, "57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubPQR>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }


        return serverList;
    }

    public ClubPQR getPQRById(Activity mContext, String mPqrId, String memberId, String pqrAction) throws IOException, TimeOutException, ServerDataException {

        ClubPQR serverPQR = null;
        if(mContext instanceof Activity) {

            ClubContext clubContext = ((ClubApplication) mContext.getApplication()).getContext();


            try {
                String mTokenID = TokenHelper.getToken(this);
                // The caller supplies the action. Both the user key from getKeyParamWSUserId and
                // memberId are sent alongside the PQR id.
                String json= proxy.getServerPQRAction(pqrAction, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), mPqrId, memberId, "57",serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubPQR>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {});


                        if(serverResponse.status){
                            // Only the first PQR in the list is returned. An empty data list makes
                            // get(0) throw IndexOutOfBoundsException and a null list throws
                            // NullPointerException; both leave through the generic catch as
                            // TimeOutException.
                            serverPQR = serverResponse.data.get(0);
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }


        return serverPQR;
    }

    /**
     * Arguments go to the proxy in a different order from this method's parameters. The fixed
     * action comes first, then mAssociatedAction, associatedId and associationAction. Swapping two
     * of them still compiles, because they are all strings.
     */
    public List<ClubMyReservation> getAssociatedReservations(String associationAction, String associatedId, String mAssociatedAction) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> serverList = null;
        if(gContext != null) {

            ClubContext clubContext= ((ClubApplication) gContext.getApplicationContext()).getContext();


            try {
                String mTokenID = TokenHelper.getToken(this);

                String json= proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations, clubContext.getCurrentIdClub(), mAssociatedAction, associatedId, associationAction, "57", serverDeviceValue, clubContext.getUserType(), mTokenID);

                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubMyReservation>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }

                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }




        return serverList;
    }

    /**
     * The caller picks the action. Reads the club context from gContext and returns null when
     * gContext is null.
     */
    public List<ClubMyEvent> getUserEvents(String eventsListAction, String memberId) throws IOException, TimeOutException, ServerDataException {

        List<ClubMyEvent> serverList = null;
        if(gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String mTokenID = TokenHelper.getToken(this);

                String json = proxy.getServerMemberAction(eventsListAction, clubContext.getCurrentIdClub(), memberId, "57", serverDeviceValue, clubContext.getUserType(), mTokenID);
                if (json != null) {
                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        ClubServerResponse<List<ClubMyEvent>> serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {});


                        if(serverResponse.status){
                            serverList = serverResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                        }


                    }
                }
            } catch (JsonProcessingException jsonEx) {
                Log.d("json_Error", jsonEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException serverEx){
                throw serverEx;
            } catch (Exception e){
                throw new TimeOutException();
            }

        }
        return serverList;
    }


    /**
     * JsonProcessingException is declared but is caught and logged inside, so it never reaches the
     * caller; a null return stands for an unparsable or empty reply. The token is read before the
     * context, so a token failure aborts the call before any field is added.
     */
    public ClubServerResponse sendPostAction(Context context, MultiValueMap postParams)  throws IOException,JsonProcessingException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;
        try {


            String mTokenID = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();

            // add appends to the key's list, so a caller that already put IDClub or any of the
            // keys below sends that key twice. The map passed in is modified and keeps these
            // entries after the call returns.
            postParams.add("IDClub",clubContext.getCurrentIdClub());
            postParams.add(serverAppVersion, "57");
            postParams.add(serverDevice, serverDeviceValue);

            postParams.add(serverTypeApp, clubContext.getUserType());

            postParams.add("TokenID", mTokenID);

            postParams.add("LANG", clubContext.getCurrentLocaleLanguage());
            postParams.add("TokenSesion", clubContext.getSessionToken());

            String json= proxy.setServerPost(postParams);

            if (json != null) {

                if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                    // With Object as the data type, Jackson leaves the data as generic maps, lists
                    // or scalars. Callers have to read it that way.
                    serverResponse = mMapper.readValue(
                            json, new TypeReference<ClubServerResponse<Object>>() {});


                    // A response with a true status is returned as parsed. A false status throws
                    // ServerDataException carrying the server's message.
                    if(!serverResponse.status){
                        throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                    }

                }
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serverEx){
            throw serverEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return serverResponse;
    }

    /**
     * Builds the fields common to every post. The map comes back empty when gContext is null. It
     * is also empty when reading the token throws, because the token is read before anything is
     * added. Those failures are only printed or logged.
     */
    private MultiValueMap getPostGeneralParams(){

        MultiValueMap postParams = new LinkedMultiValueMap();

        try {


            if(gContext != null) {

                String mTokenID = TokenHelper.getToken(this);
                ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

                postParams.add("IDClub",clubContext.getCurrentIdClub());
                postParams.add(serverAppVersion, "57");
                postParams.add(serverDevice, serverDeviceValue);

                postParams.add(serverTypeApp, clubContext.getUserType());

                postParams.add("TokenID", mTokenID);

                postParams.add("LANG", clubContext.getCurrentLocaleLanguage());

                postParams.add("TokenSesion", clubContext.getSessionToken());
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        }

        return postParams;

    }


    /**
     * Puts the member id on top of the general fields, under the key name returned by
     * getKeyParamWSUserId. Any failure is logged and leaves the map empty, including
     * getMemberInfo(null) returning null.
     */
    private MultiValueMap getPostGeneralUserParams(){

        MultiValueMap postParams;

        postParams = new LinkedMultiValueMap();

        try {
            if(gContext != null) {
                ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
                String userId = clubContext.getMemberInfo(null).idMember;

                postParams.putAll(getPostGeneralParams());
                postParams.add(clubContext.getKeyParamWSUserId(), userId);
            }

        } catch (Exception e) {
            Log.d("json_Error", e.toString());
        }

        return postParams;
    }

    /**
     * The caller's map is posted after the general user fields are merged into it. When gContext
     * is null the merge adds nothing and the map is posted as the caller built it.
     */
    public ClubServerResponse sendPostActionUserGeneralparams(MultiValueMap postParams) throws IOException,JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse serverResponse = null;
        try{

            // putAll replaces the whole value list of each key present in both maps. Any general
            // key the caller already set is overwritten here, whereas the add calls in
            // sendPostAction append and leave the key with two values. The caller's map is
            // modified and keeps these entries.
            postParams.putAll(getPostGeneralUserParams());

            String json= proxy.setServerPost(postParams);

            if (json != null) {

                if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                    serverResponse = mMapper.readValue(
                            json, new TypeReference<ClubServerResponse<Object>>() {});


                    if(!serverResponse.status){
                        throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                    }

                }
            }

        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serverEx){
            throw serverEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return serverResponse;
    }



    /**
     * Same steps as sendPostAction, except the data is parsed as PayResponse.
     */
    public ClubServerResponse sendPostPayEventAction(Context context, MultiValueMap postParams)  throws IOException,JsonProcessingException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;
        try {


            String mTokenID = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();


            postParams.add("IDClub",clubContext.getCurrentIdClub());
            postParams.add(serverAppVersion, "57");
            postParams.add(serverDevice, serverDeviceValue);

            postParams.add(serverTypeApp, clubContext.getUserType());

            postParams.add("TokenID", mTokenID);

            postParams.add("LANG", clubContext.getCurrentLocaleLanguage());
            postParams.add("TokenSesion", clubContext.getSessionToken());

            String json = proxy.setServerPost(postParams);

            if (json != null) {

                if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                    serverResponse = mMapper.readValue(
                            json, new TypeReference<ClubServerResponse<PayResponse>>() {});


                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

                }
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serverEx){
            throw serverEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return serverResponse;
    }


    /**
     * General fields are merged with putAll, so they replace any caller values for the same keys.
     * When gContext is null nothing is merged and the caller's map is posted unchanged.
     */
    public ClubServerResponse<CaddiePreReservationResponse> sendPostPayCaddieAction(MultiValueMap postParams)  throws IOException,JsonProcessingException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;
        try {



            postParams.putAll(getPostGeneralParams());

            String json= proxy.setServerPost(postParams);

            if (json != null) {

                if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                    serverResponse = mMapper.readValue(
                            json, new TypeReference<ClubServerResponse<CaddiePreReservationResponse>>() {});


                    if(!serverResponse.status){
                        throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                    }

                }
            }


        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serverEx){
            throw serverEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return serverResponse;
    }

    /**
     * The token is read before the gContext check. When gContext is null nothing is posted and
     * null is returned.
     */
    public ClubServerResponse sendPostGuestList( MultiValueMap postParams)  throws IOException,JsonProcessingException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;
        try {


            String mTokenID = TokenHelper.getToken(this);

            if(gContext != null) {

                ClubContext clubContext =  ((ClubApplication) gContext.getApplicationContext()).getContext();



                // add appends, so keys the caller already set are sent twice. The caller's map
                // keeps these entries after the call.
                postParams.add("IDClub",clubContext.getCurrentIdClub());
                postParams.add(serverAppVersion, "57");
                postParams.add(serverDevice, serverDeviceValue);

                postParams.add(serverTypeApp, clubContext.getUserType());

                postParams.add("TokenID", mTokenID);

                postParams.add("LANG", clubContext.getCurrentLocaleLanguage());
                postParams.add("TokenSesion", clubContext.getSessionToken());

                String json = proxy.setServerPost(postParams);

                if (json != null) {

                    if ((!TextUtils.isEmpty(json)) && (mMapper != null)) {

                        // The response status is not checked here
                        serverResponse = mMapper.readValue(
                                json, new TypeReference<ClubServerResponse<ExcelGroupGuestResponse>>() {});
                    }
                }

            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serverEx){
            throw serverEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e){
            throw new TimeOutException();
        }

        return serverResponse;
    }


}
