package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

// Client for the club server: HTTP client setup, server action names and the calls
// that read system parameters, member info and login results.
public class ClubServiceClient {

    // Error definitions
    public class TimeOutException extends Exception {
    }

    /**
     * Carries the server's message, or serverErrorData when the payload is missing. Like
     * TimeOutException, this is an inner class, so creating one outside this class needs an
     * enclosing instance (client.new ServerDataException(msg)).
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Both timeouts are in milliseconds: 90 * 1000 = 90000 ms, i.e. 90 seconds.
     */
    private static final int CONNECTION_TIME_OUT = 90 * 1000;
    private static final int READ_TIME_OUT = 90 * 1000;

    /**
     * Copied into the proxy only in init, so changing it afterwards does not affect requests
     * already configured.
     */
    String baseUrl = "https://www.service-host.example/services/endpoint.php";
    /**
     * Its application context must be a ClubApplication. When it is null, every call here returns
     * null without contacting the server.
     */
    Context gContext;
    /**
     * Must be assigned before init, which dereferences it.
     */
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;

    /**
     * Request field names sent with every post, paired with the app version literal, the device
     * value and the user type.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    /**
     * Used as the ServerDataException message when the server reports success but sends no data.
     */
    String serverErrorResponse = "";
    String serverErrorData = "";
    String serverErrorLoginData;
    /**
     * Returns null when gContext is null, the response is empty, the mapper is not initialised, or
     * the JSON cannot be parsed. On success, every part of the site options is stored in
     * ClubContext before returning.
     */
    public ClubInformation getSystemParameters(String token) throws IOException, TimeOutException, ServerDataException {

        String response = "";
        ClubInformation tmpClubInformation = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String tokenID = TokenHelper.getToken(this);

                String IDClub = clubContext.getCurrentIdClub();
                // isEmpty treats null and "" alike. Either one selects the request without member
                // credentials.
                if (TextUtils.isEmpty(token)) {
                    // The same literal is sent as AppVersion in getInfoMember and login, so all
                    // three must change together.
                    response = proxy.getServerAction(serverActionSplash, IDClub, "57", serverDeviceValue,
                            clubContext.getUserType(), tokenID);
                } else {
                    response = proxy.getServerMemberUserAction(serverActionSplash, IDClub, clubContext.getKeyParamWSUserId(),
                            token, "57", serverDeviceValue, clubContext.getUserType(), tokenID);
                }
                if (!TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubInformation>> services = mMapper.readValue(response
                                , new TypeReference<ClubServerResponse<List<ClubInformation>>>() {
                                });
                        if (services.status) {
                            if (services.data != null) {
                                // Only the first element is used. An empty list throws
                                // IndexOutOfBoundsException, which the generic catch below turns
                                // into TimeOutException.
                                tmpClubInformation = services.data.get(0);
                                clubContext.writeSplash(tmpClubInformation.splashes);
                                clubContext.writeGeoGeneral(tmpClubInformation.geoInfo);
                                clubContext.writeInfoClub(tmpClubInformation);
                                clubContext.writeLabelsLoginHandicap(tmpClubInformation);
                                // The database manager is notified only after every write above,
                                // including both module lists.
                                clubContext.writeAppModules(tmpClubInformation.appDrawerModules,tmpClubInformation.appCenterModules);
                                ModulesWriteDBManager dbManager = ModulesWriteDBManager.getInstance();
                                // getInstance may return null, in which case the notification is
                                // skipped and the data stays written.
                                if (dbManager != null){
                                    dbManager.notifyWriteDB();
                                }
                            } else {
                                throw new ServerDataException(serverErrorData);
                            }
                        } else {
                            throw new ServerDataException(services.message);
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one or it becomes unreachable. Parse failures are only
                // logged, and the method then returns null instead of throwing.
                Log.d("info:json_Error", e.toString());
            } catch (IOException e) {
                Log.d("info:ioexception_Error", e.toString());
                throw e;
            } catch (Exception ex) {
                // This also catches the ServerDataException thrown above inside the try. In this
                // method the server's message is therefore replaced by a TimeOutException.
                // getInfoMember and login rethrow it unchanged instead.
                Log.d("info:exception_Error", ex.toString());
                throw new TimeOutException();
            }

        }

        return tmpClubInformation;

    }

    /**
     * Fetches the current member's info and stores it through writeMemberInfo. A non-success
     * status is thrown as ServerDataException carrying the server's message. Other unexpected
     * failures become TimeOutException.
     */
    public ClubMember getInfoMember(String data) throws IOException, TimeOutException, ServerDataException {

        String response = "";
        ClubMember tmpClubMember = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            SCManager sc = SCManager.getInstance();
            // The raw data goes through sc.ednc before being sent, while login sends its data
            // unchanged. This call sits outside the try, so anything it throws reaches the caller
            // unwrapped.
            String encData = sc.ednc(data);

            try {
                String tokenID = TokenHelper.getToken(this);

                // LinkedMultiValueMap keeps insertion order, so fields are added in the order
                // listed here.
                MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
                map.add("action", serverActionInfoMember);
                map.add("data", encData);
                map.add(serverAppVersion, "57");
                map.add(serverDevice, serverDeviceValue);
                map.add(serverTypeApp, clubContext.getUserType());
                map.add("TokenID", tokenID);
                map.add("IDClub", clubContext.getCurrentIdClub());
                map.add("LANG", clubContext.getCurrentLocaleLanguage());
                // The session token is written by login through writeSessionToken. Calling this
                // before a successful login sends whatever token ClubContext held before.
                map.add("TokenSesion", clubContext.getSessionToken());

                response = proxy.setServerPost(map);
                if (!TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<String> services = mMapper.readValue(response
                                , new TypeReference<ClubServerResponse<String>>() {
                                });
                        if (services.status) {
                            // With status true but null data, this returns null without error,
                            // unlike getSystemParameters, which throws.
                            if (services.data != null) {

                                // The data field holds a string that must go through sc.decnc
                                // before it can be read as ClubMember JSON.
                                response = sc.decnc(services.data);

                                tmpClubMember = mMapper.readValue(response,
                                        new TypeReference<ClubMember>() {
                                        });
                                clubContext.writeMemberInfo(tmpClubMember);
                            }
                        } else {
                            throw new ServerDataException(services.message);
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }

        }

        return tmpClubMember;

    }

    /**
     * Posts login data and, on success, stores the session token and member info before returning
     * the parsed member. It returns null if gContext or ClubContext is missing, or if the response
     * is empty or unparsable.
     */
    public ClubMember login(String data,String action) throws IOException, TimeOutException, ServerDataException {

        String response = "";
        ClubMember tmpClubMember = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // With no ClubContext, nothing is sent and null is returned.
            if (clubContext != null) {

                try {
                    String tokenID = TokenHelper.getToken(this);

                    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
                    map.add("action", serverActionLogin);
                    map.add("data", data);
                    map.add(serverAppVersion, "57");
                    map.add(serverDevice, serverDeviceValue);
                    map.add(serverTypeApp, clubContext.getUserType());
                    map.add("TokenID", tokenID);
                    map.add("IDClub", clubContext.getCurrentIdClub());
                    // The device model name as reported by the platform.
                    map.add("Modelo", Build.MODEL);
                    map.add("Identificador", clubContext.getInstanceId());
                    map.add("LANG", clubContext.getCurrentLocaleLanguage());
                    // When action is null or empty, the AccionClub field is left out of the
                    // request entirely rather than sent empty.
                    if (action != null && !TextUtils.isEmpty(action)){
                        map.add("AccionClub", action);
                    }

                    response = proxy.setServerPost(map);
                    if (!TextUtils.isEmpty(response)) {
                        if (mMapper != null) {
                            ClubServerResponse<String> services = mMapper.readValue(response
                                    , new TypeReference<ClubServerResponse<String>>() {
                                    });
                            if (services.status) {
                                if (services.data != null) {

                                    SCManager sc = SCManager.getInstance();
                                    String resp = sc.decnc(services.data);

                                    tmpClubMember = mMapper.readValue(resp,
                                            new TypeReference<ClubMember>() {
                                            });
                                    // The session token is stored before the member info. Later
                                    // calls such as getInfoMember read it back as TokenSesion.
                                    clubContext.writeSessionToken(tmpClubMember);
                                    clubContext.writeMemberInfo(tmpClubMember);
                                    // Receives the same unencoded data that was posted, plus the
                                    // club id from the parsed member.
                                    clubContext.logaxz(gContext,data,tmpClubMember.idClub);
                                }
                            } else {
                                throw new ServerDataException(services.message);
                            }
                        }
                    }

                } catch (JsonProcessingException e) {
                    Log.d("json_Error", e.toString());
                } catch (IOException e) {
                    throw e;
                } catch (ServerDataException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new TimeOutException();
                }

            }

        }

        return tmpClubMember;

    }

    /**
     * Must run before any request. It needs proxy and gContext already set. Until it runs, mMapper
     * is null and every call returns null without parsing the response.
     */
    public void init() {
        mMapper = new ObjectMapper();
        // Lets JSON keys match ClubInformation and ClubMember fields regardless of letter case.
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

        proxy.setRootUrl(baseUrl);

        DingoHttpComponentsClientHttpRequestFactory requestFactory = new DingoHttpComponentsClientHttpRequestFactory(gContext);

        // The timeouts below are applied to whichever factory is installed at that moment, so they
        // must be set after this call. Replacing the factory later would drop them. The casts only
        // succeed if the installed factory is a SimpleClientHttpRequestFactory.
        proxy.getRestTemplate().setRequestFactory(requestFactory );

        //Connection Time out
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT); // milliseconds
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);

        // Each call to init appends another SessionInterceptor to the template's list. Running
        // init twice on the same proxy makes every request pass through two interceptors.
        SessionInterceptor interceptor = new SessionInterceptor(gContext);
        proxy.getRestTemplate().getInterceptors().add(interceptor);

    }

    /**
     * Action names sent verbatim to the server, either as the "action" field or as the first
     * argument to the proxy. The string values must match what the server expects; only the field
     * names are free to change.
     */
    String serverActionSplash = "siteoption";
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";
    String serverActionAds = "getpublicidad";
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";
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
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
    String serverActionValidatePayHotel = "validapagoreservahotel";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionGetAccessGuestTypeListV1 = "gettipoinvitacioninvitadosv1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionContractorsGuestTypeList = "gettipoinvitacioninvitadoscontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail = "getcorrespondencia";
    String serverGetMailTypes = "gettipocorrespondencia";
    String userToken = "YOUR_TOKEN_USER";
    String pwdToken = "YOUR_TOKEN_PASSWORD";
    String actionGetToken = "gettoken";
    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig = "getconfiguracionnoticias";
    String serverClassifiedConfig = "getconfiguracionclasificado";
    String serverActionSearchTag = "getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic = "getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits = "getcategoriabeneficio";
    String serverActionGetConfigBenefits = "getconfiguracionbeneficios";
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
    String serverActionFieldsAccess = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
    String actionWorkingTools = "getdotacion";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";
    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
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
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies = "getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies = "getclubescaddies";
    String serverActionGetServicesRequestCaddies = "getservicioscaddies";
    String serverActionGetDatesRequestCaddies = "getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies = "getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies = "getcaddiesdisponiblescaddies";
    String serverActionGetStatusRequestCaddies = "getestadosolicitudcaddierappi";
    String serverActionGetMemberRequestCaddies = "getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies = "getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies = "getmiagendacaddie";
    String serverActionGetEmployeeClubesRequestCaddies = "getclubesagendacaddies";
    String serverActionRaffleServices = "getserviciossorteoturnos";
    String serverActionRaffleDates = "getfechassorteoturnos";
    String serverActionRaffleMembers = "getsociossorteosclub";
    String serverActionRaffleElements = "getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices = "getmisreservasorteoturnos";
    String serverActionGetConfigCarpool = "getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles = "getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool = "getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool = "getmisviajessolicitadoscarpool";
    String serverActionReservationsTimeTableConfig = "getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices = "getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList = "gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations = "getmisreservashorario";
    String serverActionReservationsTimeTableElements = "gethoraselementosreservahorario";
    String serverActionPayReservationParameters = "getparametrospagoreserva";
    String servergetActionTicketDiscountReservation = "getticketsdescuentoservicio";
    String servergetActionExternalGuestReservation = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews = "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews = "getnoticiaspublicas";
    String serverActionValidateChangePhoto = "validarcambiofotoperfilusuario";
    String serverActionGetReservationRecords = "gethistorialmisreservas";
    String serverActionGetConfigBilling = "getconfiguracionfactura";
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";
    String serverActionGetValidateExternalCode = "verificarcodigocortesiareservas";
}
