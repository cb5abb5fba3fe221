package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

// Server request methods that fetch movility, acknowledgement, reservation, diagnostic, payment,
// pasalapagina, and candidate data from the club service, with the fields and exception types they use.
public class ClubServiceClient {

    /**
     * When this is null, every method skips parsing and returns null, and getDiagnosicHistory
     * stores nothing.
     */
    private ObjectMapper mMapper;
    /**
     * Transport for every request. Each call passes one of the action names below as its first
     * argument.
     */
    ClubServiceRestPort proxy;
    Context gContext;
    /**
     * Sent as the device argument of every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Used as a prefix in ServerDataException messages by getCharacteristicsServiceReservation and
     * getCandidatesConfig.
     */
    String serverErrorResponse = "";
    /**
     * Used as the message when a call reports success but returns no usable data, in
     * getDiagnosicHistory and getPGConfig.
     */
    String serverErrorData = "";

    /**
     * Server action names. The server selects the operation by this string, so each value must
     * match it exactly.
     */
    String serverActionGetMovilityFields = "getmovilidad";
    String serverActionGetMovilityConfig = "getconfiguracionmovilidad";
    String serverActionGetMovilityHistory = "getmovilidadhistorial";


    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";

    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";

    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";

    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";

    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    /**
     * Fetches movility entries for the current member and club. Returns null when there is no
     * context, the reply is null or empty, no mapper is set, or the JSON fails to parse.
     */
    public List<ClubMovility> getMovility(String userToken) throws IOException,TimeOutException,ServerDataException{


        if(gContext != null){
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            // This is read outside the try, so an exception thrown while reading the member id
            // reaches the caller unchanged, not as TimeOutException.
            String memberID = tContext.getMemberInfo(null).idMember;

            try{

                // A key is fetched on every request and passed as the last argument of the proxy
                // call.
                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServerMemberUserActionModuleID(serverActionGetMovilityFields,
                        userToken,tContext.getCurrentIdClub(), tContext.getKeyParamWSUserId(),memberID,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        // The anonymous TypeReference keeps the generic element type, so Jackson
                        // builds ClubMovility objects inside data. That is why the unchecked cast
                        // below holds even though ClubServerResponse is used raw.
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubMovility>>>(){});
                        // A false status becomes a ServerDataException carrying the server's
                        // message. A true status returns data as it came, which may be null.
                        if(response.status){
                            return (List<ClubMovility>) response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. Parse failures are only logged and the method
                // falls through to return null, while other I/O errors reach the caller.
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                // Rethrown here because the general Exception catch below would otherwise turn the
                // server's rejection into a TimeOutException.
                throw sdataEx;
            }
            catch(Exception ex){
                // Anything not caught above ends up here and reaches callers as TimeOutException,
                // including runtime errors such as a failed cast of response.data.
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Same flow as getMovility, but for a single configuration object. config stays null whenever
     * nothing was parsed.
     */
    public MovilityConfig getConfigMovility(String userToken)throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {

            MovilityConfig config = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            String memberID = tContext.getMemberInfo(null).idMember;

            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServerMemberUserActionModuleID(serverActionGetMovilityConfig,
                        userToken,tContext.getCurrentIdClub(), tContext.getKeyParamWSUserId(),memberID,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<MovilityConfig>>(){});
                        if(response.status){
                            config = (MovilityConfig) response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return config;
        }

        return null;
    }

    /**
     * Movility history between dateIni and dateEnd, which are passed to the server unchanged.
     * Returns null on the same conditions as getMovility.
     */
    public List<MovilityHistory> getMovilityHistory(String dateIni,String dateEnd,String userToken)throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {


            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            String memberID = tContext.getMemberInfo(null).idMember;

            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getHistoryMovility(serverActionGetMovilityHistory,
                        userToken,dateIni,dateEnd,tContext.getCurrentIdClub(), tContext.getKeyParamWSUserId(),memberID,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<MovilityHistory>>>(){});
                        if(response.status){
                            return (List<MovilityHistory>) response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }


        }

        return null;
    }


    /**
     * The server returns a list and only its first element is used. An empty or missing list is
     * treated like a false status and raises ServerDataException with the server's message.
     */
    public ClubAcknowledgeConfig getAcknowledge(String token)throws IOException,TimeOutException,ServerDataException{
        if(gContext != null) {
            ClubAcknowledgeConfig config = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();


            try{

                String cKey = TokenHelper.getToken(this);

                String dataJson = proxy.getServerMemberUserAction(serverGetAknowledge, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubAcknowledgeConfig>>>(){});
                        // The size check runs only after the null check, so a missing data field
                        // cannot fail on the cast here.
                        if(response.status && response.data != null && ((List<ClubAcknowledgeConfig>)response.data).size() > 0){

                            config = ((List<ClubAcknowledgeConfig>)response.data).get(0);

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return config;
        }

        return null;
    }

    /**
     * Categories for the given group. Unlike getReservationsTurn, a true status with null data
     * counts as a server error here.
     */
    public List<ClubAcknowledgeCategory> getAcknowledgeCategories(String token, String group)throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ClubAcknowledgeCategory> categories = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServerMemberAknowledgeAction(serverGetCategoryAknowledge, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),token,group,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubAcknowledgeCategory>>>(){});
                        if(response.status && response.data != null){

                            categories = (List<ClubAcknowledgeCategory>)response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return categories;
        }

        return null;
    }


    /**
     * Unlike the other acknowledgement calls, the member id is read inside the try. Any exception
     * while reading it therefore reaches callers as TimeOutException.
     */
    public List<ClubAcknowledgeGroup> getAcknowledgeGroups(String token) throws IOException,TimeOutException,ServerDataException{


        if(gContext != null) {
            List<ClubAcknowledgeGroup> groups = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);
                String idMember = tContext.getMemberInfo(null).idMember;

                String dataJson = proxy.getServerMemberUserActionTag(serverGetAknowledgeGroup, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),idMember,token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>(){});
                        if(response.status && response.data != null){

                            groups = (List<ClubAcknowledgeGroup>)response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return groups;
        }

        return null;
    }

    /**
     * Sent acknowledgements for the current user. Null data is raised as ServerDataException even
     * when the status is true.
     */
    public List<ClubAcknowledgeHistory> getAcknowledgeHistory(String token) throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ClubAcknowledgeHistory> history = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServerMemberUserAction(serverActionAcknowledgeHistory, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubAcknowledgeHistory>>>(){});
                        if(response.status && response.data != null){

                            history = (List<ClubAcknowledgeHistory>)response.data;

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return history;
        }

        return null;
    }


    /**
     * dayOfMonth and weekday are forwarded as given. A true status with null data returns null
     * without an error.
     */
    public List<ClubResTurnType>getReservationsTurn(String lang,String dayOfMonth,String weekday,String token)throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ClubResTurnType> responseTurn = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServerDateReservationValidateAction(serverActionGetReservationsTurnTypes, tContext.getCurrentIdClub(),token,
                        tContext.getKeyParamWSUserId(),lang,dayOfMonth,weekday,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubResTurnType>>>(){});
                        if(response.status){

                            responseTurn = ((List<ClubResTurnType>)response.data);

                        }else{

                            throw new ServerDataException(response.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return responseTurn;
        }

        return null;
    }


    /**
     * Nothing is returned. On success the parsed list is handed to tContext.writeDiagnosic, and a
     * null context makes the call a no-op.
     */
    public void getDiagnosicHistory(String token)throws  IOException,TimeOutException,ServerDataException{
        if(gContext == null){

            return;
        }

        ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try{

            String cKey = TokenHelper.getToken(this);

            String cIdClub = tContext.getCurrentIdClub();

            String dataJson = proxy.getServerMemberUserAction(serverActionGetDiagnosicHistory, cIdClub,
                    tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

            // TextUtils.isEmpty also treats null as empty, so no separate null check is needed.
            if(!TextUtils.isEmpty(dataJson)){

                if(mMapper != null){
                    ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubHistoryDiagnosic>>>(){});
                    if(response.status){

                        if(response.data != null) {

                            List<ClubHistoryDiagnosic>  data = (List<ClubHistoryDiagnosic>) response.data;
                            tContext.writeDiagnosic(data);
                        }else{

                            throw new ServerDataException(serverErrorData);
                        }
                    }else{

                        throw new ServerDataException(response.message);
                    }
                }
            }

        }catch (JsonProcessingException jEx){
        }catch(IOException ioEx){
            throw  ioEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }

    }

    /**
     * Takes no user token and sends only the club id. Only the first configuration in the returned
     * list is used.
     */
    public PayPaGoConfig getPGConfig()throws IOException,TimeOutException,ServerDataException{

        if(gContext == null){

            return null;
        }

        PayPaGoConfig config = null;

        ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        try{

            String cKey = TokenHelper.getToken(this);

            String cIdClub = tContext.getCurrentIdClub();

            String dataJson = proxy.getServerAction(serverActionGetPaGoConfig, cIdClub,"57", serverDeviceValue,tContext.getUserType(),cKey);

            if(!TextUtils.isEmpty(dataJson)){

                if(mMapper != null){
                    ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>(){});
                    if(response.status) {

                        // An empty list is rejected along with a missing one, so get(0) below
                        // cannot go out of range.
                        if(response.data != null && ((List<PayPaGoConfig>)response.data).size() != 0) {

                            config = ((List<PayPaGoConfig>)response.data).get(0);
                        }else{

                            throw new ServerDataException(serverErrorData);
                        }
                    }else{

                        throw new ServerDataException(response.message);
                    }
                }
            }

        }catch (JsonProcessingException jEx){
        }catch(IOException ioEx){
            throw  ioEx;
        }
        catch(Exception ex){
            throw new TimeOutException();
        }

        return config;
    }

    /**
     * This method never reads response.status. Any non-empty data list yields its first element,
     * otherwise the result is null. ServerDataException is never raised.
     */
    public PasalapaginaInfo getPasalapaginaIngo(String token)throws IOException,TimeOutException{

        if(gContext != null) {
            PasalapaginaInfo info = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);


                String cIdClub = tContext.getCurrentIdClub();

                String dataJson = proxy.getServerMemberUserAction(serverActionGetPasalapaginaInfo, cIdClub,
                        tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse response = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<PasalapaginaInfo>>>(){});
                        if(response.data != null && ((List<PasalapaginaInfo>)response.data).size() > 0){

                            info = ((List<PasalapaginaInfo>)response.data).get(0);

                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return info;
        }

        return null;
    }

    /**
     * Fetches the extra-service characteristics for one service, reservation, turn and date, in
     * the requested language. The argument order of the proxy call differs from the other calls:
     * the user key parameter and idDate come after cKey.
     */
    public List<ServiceCharacteristics>getCharacteristicsServiceReservation(String idService,String reserveId,String idTurn,String idDate,String lang,String token)throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ServiceCharacteristics> response = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);
                String dataJson = proxy.getServiceElementAction(servergetActionServicesReservation, tContext.getCurrentIdClub(),lang,idService,reserveId,
                        idTurn,token,"57", serverDeviceValue,tContext.getUserType(),cKey,tContext.getKeyParamWSUserId(),idDate);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse resp = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ServiceCharacteristics>>>(){});
                        if(resp.status){
                            if(resp.data != null) {

                                response = ((List<ServiceCharacteristics>) resp.data);
                            }else{

                                // The message is serverErrorResponse, a space, then the server
                                // message.
                                throw new ServerDataException(serverErrorResponse + " " + resp.message);
                            }

                        }else{

                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException | ServerDataException ioEx){
                // Both are rethrown unchanged. ServerDataException has to be listed here, or the
                // Exception catch below would wrap it.
                throw  ioEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return response;
        }

        return null;
    }


    /**
     * A true status with an empty or missing list returns null rather than throwing. Only a false
     * status raises ServerDataException.
     */
    public CandidateConfig getCandidatesConfig()throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            CandidateConfig response = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);

                String cIdClub = tContext.getCurrentIdClub();

                // Like getPGConfig, this sends only the club id and no user token.
                String dataJson = proxy.getServerAction(serverActionCandidatesConfig, cIdClub,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse resp = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<CandidateConfig>>>(){});
                        if(resp.status){

                            if(resp.data != null && ((List<CandidateConfig>)resp.data).size() > 0){
                                response = ((List<CandidateConfig>)resp.data).get(0);
                            }

                        }else{

                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return response;
        }

        return null;
    }


    /**
     * Candidates for the current user. Null data is raised as ServerDataException with the
     * server's message even when the status is true.
     */
    public List<ClubCandidate> getCandidates(String token)throws  IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ClubCandidate> response = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);

                String dataJson = proxy.getServerMemberUserAction(serverActionGetCandidates, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse resp = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubCandidate>>>(){});
                        if(resp.status && resp.data != null){

                            response = (List<ClubCandidate>)resp.data;

                        }else{

                            throw new ServerDataException(resp.message);
                        }
                    }
                }


            }catch (JsonProcessingException jEx){
                Log.d("json_Error", jEx.toString());
            }catch(IOException ioEx){
                throw  ioEx;
            }catch(ServerDataException sdataEx){
                throw sdataEx;
            }
            catch(Exception ex){
                throw new TimeOutException();
            }

            return response;
        }

        return null;
    }

    /**
     * A non-static inner class. New instances need an enclosing ClubServiceClient, which the
     * instance methods here supply implicitly. Callers elsewhere can still catch it without one.
     */
    public class TimeOutException extends  Exception{


    }

    /**
     * A non-static inner class, like TimeOutException. Its message is the server's
     * response.message, sometimes with a prefix.
     */
    public class ServerDataException extends  Exception{

        public ServerDataException(String message){

            super(message);
        }
    }
}
