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
import android.app.Activity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.maps.ClubResDateMapElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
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
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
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
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubAccessGuestType;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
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
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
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
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2FilterType;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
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
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception ex) {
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
            // The raw data goes through sc.encode before being sent, while login sends its data
            // unchanged. This call sits outside the try, so anything it throws reaches the caller
            // unwrapped.
            String encData = sc.encode(data);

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

                                // The data field holds a string that must go through sc.decode
                                // before it can be read as ClubMember JSON.
                                response = sc.decode(services.data);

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
                                    String resp = sc.decode(services.data);

                                    tmpClubMember = mMapper.readValue(resp,
                                            new TypeReference<ClubMember>() {
                                            });
                                    // The session token is stored before the member info. Later
                                    // calls such as getInfoMember read it back as TokenSesion.
                                    clubContext.writeSessionToken(tmpClubMember);
                                    clubContext.writeMemberInfo(tmpClubMember);
                                    // Receives the same unencoded data that was posted, plus the
                                    // club id from the parsed member.
                                    clubContext.logLogin(gContext,data,tmpClubMember.idClub);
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

    public ClubServiceClient(Context context, ClubServiceRestPort proxy) {
        this.gContext = context;
        this.proxy = proxy;
        init();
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

    /**
     * Sends a password recovery request for mail. Returns the parsed response when status is true.
     * Returns null when act is null, the body is empty, mMapper is null or the JSON fails to
     * parse.
     */
    public ClubServerResponse recoverPassword(Activity act, String mail, String idApp) throws IOException, TimeOutException, ServerDataException {

        ClubServerResponse serverResponse = null;

        try {
            if (act != null) {
                // The token is fetched before the user type is read. A null user type fails the
                // comparison below and surfaces as TimeOutException.
                String token = TokenHelper.getToken(ClubServiceClient.this);

                ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();

                // employees recover their password through their own action
                String action = serverActionRecoverPassword;
                if (gContext.getUserType().equalsIgnoreCase("Empleado")){
                    action = serverActionRecoverEmployeePassword;
                }

                String listResponse = proxy.recoverPassword(action, mail, idApp, gContext.getCurrentIdClub(), "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<ClubMember>>() {
                        });
                        // Only here is the exception message the bare server message, with no
                        // serverErrorResponse prefix.
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverResponse.message);
                    }

                // Reached when the body is empty or mMapper is null.
                return serverResponse;

            } else
                return serverResponse;
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io_exception) {
            // Network and stream errors propagate unchanged, so callers can tell them apart from
            // TimeOutException.
            throw io_exception;
        }
        catch (ServerDataException serverData_exception) {
            throw serverData_exception;
        } catch (Exception other_exception) {

            // The original exception is dropped and is not logged.
            throw new TimeOutException();
        }
        // Reached only after a JSON parse failure, so serverResponse is still null here.
        return serverResponse;
    }

    /**
     * Same request with an empty section id.
     */
    public List<ClubSection> getSectionContent(String action, String moduleID) throws IOException, TimeOutException, ServerDataException {

        return getSectionContent(action, moduleID, "");
    }

    /**
     * Returns the sections in the response's data. Returns null when gContext is null, the body is
     * empty, mMapper is null or parsing fails.
     */
    public List<ClubSection> getSectionContent(String action, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse serverResponse;
        List<ClubSection> lSections = null;

        if (gContext != null) {
            // This cast sits outside the try, so a ClassCastException here propagates as is rather
            // than as TimeOutException. The application must be a ClubApplication.
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserActionModuleID(action, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                        });
                        // The raw cast is unchecked. The element type comes only from the
                        // TypeReference above.
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                // A successful status with no data also returns null.
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            }
            catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {

                throw new TimeOutException();
            }
        }
        return lSections;
    }

    /**
     * userID is sent separately from the current user id taken from the context. A null result has
     * the same causes as in getSectionContent.
     */
    public List<ClubNews> getNews(String action, String moduleID, String sectionID, String userID) throws IOException, TimeOutException, ServerDataException{

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubNews> lSections = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // the user's own section is sent as an empty section id
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                String listResponse = proxy.getServerMemberUserActionModuleIDSectionAction(action, userID, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Comments for one news item. newsID is passed in the slot right after the action, and
     * sectionID is passed unchanged.
     */
    public List<ClubCommentNews> getCommentNews(String action, String moduleID, String sectionID, String newsID) throws IOException, TimeOutException, ServerDataException{

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubCommentNews> lSections = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerPageAction(action, newsID, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubCommentNews>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Uses the same proxy call and parameters as getSectionContent and differs only in the type
     * parsed from the body.
     */
    public List<ClubRestaurant> getRestaurants(String action, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {


        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubRestaurant> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserActionModuleID(action, sectionID, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns null when the status is true but data is null, and in the same cases as the list
     * methods.
     */
    public EventConfig getEventConfig(String action, String moduleID) throws IOException, TimeOutException, ServerDataException {

        ClubContext gContext;
        if (this.gContext != null) {
            gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerMemberUserAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<EventConfig>>() {
                        });
                        // Status is checked before data, so a failed response always throws, even
                        // if it carries data.
                        if (!serverResponse.status)
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                        if (serverResponse.data != null)
                            return (EventConfig) serverResponse.data;
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Lists events between fromDate and toDate for a module and section.
     */
    public List<ClubEvents> getEvents(String action, String moduleID, String sectionID,  String fromDate, String toDate) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubEvents> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // As in getNews, the user's own section is sent as an empty section id.
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                // Only toDate is normalised. A null toDate is sent as an empty string, while
                // fromDate is passed exactly as given.
                if (toDate == null)
                    toDate = "";

                String listResponse = proxy.getServerEventSectionDateFilterAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, sectionID, "57", serverDeviceValue, gContext.getUserType(), token, fromDate, toDate);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Callers supply two actions, and the user type picks which one is sent.
     */
    public List<ClubGallery> getGalleries(String action,String actionEmployee, String moduleID, String sectionID) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubGallery> lSections = null;
            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                if (sectionID != null && !TextUtils.isEmpty(sectionID) && sectionID.equals("SECTION_USER_ID"))
                    sectionID = "";

                String galleryAction = action;

                // Same case-insensitive employee check as in recoverPassword. The user type is
                // still sent to the server along with the chosen action.
                if (gContext.getUserType().equalsIgnoreCase("Empleado"))
                    galleryAction = actionEmployee;

                String listResponse = proxy.getServerSectionAction(galleryAction, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleID, sectionID, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Searches contacts with value. Both the context's current club id and the caller's
     * currentIdClub are sent, as separate parameters.
     */
    public List<ClubContact> getContacts(String action, String idMember, String value, String currentIdClub,String moduleId) throws IOException, TimeOutException, ServerDataException {


        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            List<ClubContact> lSections = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getServerSectionActionWithQueryModuleId(action, moduleId, idMember, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), currentIdClub, value, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                        });
                        if (serverResponse.status)
                            lSections = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return lSections;

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }


        return null;
    }

    /**
     * Takes the ClubContext from the Activity's application rather than the gContext field, so it
     * works even when that field is null. It returns null only when act is null.
     */
    public List<ClubGuestMember> getMemberGuests(Activity act, String memberId) throws IOException, TimeOutException, ServerDataException{

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            List<ClubGuestMember> listGuests = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The action is fixed here, unlike the gContext-based methods that take it from
                // the caller.
                String listResponse = proxy.getServerMemberAction(serverActionGuestMember,gContext.getCurrentIdClub(), memberId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });
                        if (serverResponse.status)
                            listGuests = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return listGuests;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same as getMemberGuests, but with the action serverActionPreviousGuestMember.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity act, String memberId) throws IOException, TimeOutException, ServerDataException{

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            List<ClubGuestMember> listGuests = null;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String listResponse = proxy.getServerMemberAction(serverActionPreviousGuestMember,gContext.getCurrentIdClub(), memberId, "57", serverDeviceValue, gContext.getUserType(), token);
                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                        });
                        if (serverResponse.status)
                            listGuests = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                return listGuests;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the whole response on success. Returns null when act is null, the body is empty,
     * mMapper is null or parsing fails.
     */
    public ClubServerResponse cancelGuestInvitation(Activity act, String memberId, String guestId, String action) throws IOException, TimeOutException, ServerDataException {

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            ClubServerResponse serverResponse;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String cancelResponse = proxy.cancelGuestInvitationAction(action, gContext.getCurrentIdClub(), memberId, guestId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (cancelResponse != null && !TextUtils.isEmpty(cancelResponse))
                    if (mMapper != null) {
                        // Parsed with the raw ClubServerResponse type, so no element type is given
                        // for data. Only status and message are examined here.
                        serverResponse = mMapper.readValue(cancelResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same flow as cancelGuestInvitation, but with an authorization id in place of the guest id.
     */
    public ClubServerResponse cancelAutorization(Activity act, String memberId, String autorizationId,String action) throws IOException, TimeOutException, ServerDataException {

        if (act != null) {
            ClubContext gContext = ((ClubApplication) act.getApplication()).getContext();
            ClubServerResponse serverResponse;

            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String cancelResponse = proxy.cancelAutorizationAction(action, gContext.getCurrentIdClub(), memberId, autorizationId, "57", serverDeviceValue, gContext.getUserType(), token);

                if (cancelResponse != null && !TextUtils.isEmpty(cancelResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(cancelResponse, new TypeReference<ClubServerResponse>() {
                        });
                        if (serverResponse.status)
                            return serverResponse;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The server action is always serverActionServices. The caller's action goes in a separate
     * parameter, next to daysToFilter.
     */
    public List<ClubResService> getServices(String daysToFilter, String action) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            // Read outside the try, so a failure in getMemberInfo propagates unchanged instead of
            // becoming TimeOutException.
            String idMember = gContext.getMemberInfo(null).idMember;

            List<ClubResService> services = null;
            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String listResponse = proxy.getReservationsUserAction(serverActionServices, gContext.getCurrentIdClub(),daysToFilter,action, gContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, gContext.getUserType(), token);

                if (listResponse != null && !TextUtils.isEmpty(listResponse))
                    if (mMapper != null) {
                        ClubServerResponse serverResponse = mMapper.readValue(listResponse, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                        });
                        if (serverResponse.status)
                            services = (List) serverResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }


                return services;
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists files for a module and submodule, filtered by fileType. A null result has the same
     * causes as in the other list methods.
     */
    public List<ClubFile> getTypeDocuments(String moduleId, String subModuleId, String action, String fileType) throws IOException, TimeOutException, ServerDataException{


        if (gContext != null) {
            ClubServerResponse serverResponse;
            ClubContext gContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();


            try {
                String token = TokenHelper.getToken(ClubServiceClient.this);
                String docsResponse = proxy.getServerMemberUserSubModuleAction(action, gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(), moduleId,subModuleId,fileType, "57", serverDeviceValue, gContext.getUserType(), token);

                if (docsResponse != null && !TextUtils.isEmpty(docsResponse))
                    if (mMapper != null) {
                        serverResponse = mMapper.readValue(docsResponse, new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                        });
                        // A successful response returns data directly, even when data is null.
                        if (serverResponse.status) {
                            return (List) serverResponse.data;
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException io_exception) {
                throw io_exception;
            } catch (ServerDataException serverData_exception) {
                throw serverData_exception;
            } catch (Exception other_exception) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the element list for a service. A successful response whose data is null comes back
     * as null, because no null check is made here.
     */
    public List<ClubResElement> getElements(String servicio, String from) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            // This cast runs outside the try block. A ClassCastException propagates as-is and is
            // not turned into TimeOutException.
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                // A token is fetched on every call, before the request is built.
                String token  = TokenHelper.getToken(this);
                String json = proxy.getServerServiceAction(serverActionElementsService, context.getCurrentIdClub(), from, servicio, "57", serverDeviceValue, context.getUserType(), token);

                // An empty or null body, or a null mMapper, skips parsing and ends in the final
                // return null without an exception.
                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds a typed list instead of plain maps.
                    ClubServerResponse<List<ClubResElement>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResElement>>>() {});

                    if (resp.status == true)
                    {
                        return resp.data;
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                // A malformed body is only logged, and the method then returns null.
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException catch; otherwise the code would not compile.
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                // Everything else, including a NullPointerException or IndexOutOfBoundsException
                // from unwrapping data, is reported as a timeout.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the whole envelope, not just data, so callers can also read message and status. A
     * null data with status true is treated as a server error.
     */
    public ClubServerResponse<List<ClubResService>> getDates(String servicio, String from, String date, String elemento, ClubResFilterElementDate filterObj, String groupSelected, String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                // With no filter, both the filter id and the search type are sent as empty
                // strings.
                String json = proxy.getServerDateServiceAction(serverActionDatesService, numberMembers, from, context.getCurrentIdClub(), groupSelected, servicio, date, "57", serverDeviceValue, context.getUserType(), token, context.getKeyParamWSUserId(), elemento, filterObj == null ? "" : filterObj.id, filterObj == null ? "" : filterObj.typeSearch);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResService>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResService>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            return resp;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e)
            {
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Shared request for both element filters. The action decides whether the server filters by
     * free text or by button list. Both public wrappers go through here, so a change in this
     * helper affects both.
     */
    private ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesReservation( String action, String startFecha, String servicio, String elemento, String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getFilterElementInDatesReservation(action,context.getCurrentIdClub(),numberMembers,startFecha,elemento,"57",serverDeviceValue, context.getUserType(), token, context.getKeyParamWSUserId(),servicio);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResFilterElementDate>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResFilterElementDate>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            return resp;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e)
            {
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByTextReservation(String startFecha, String servicio, String textToSearch, String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        // textToSearch is sent in the elemento slot of the request.
        return getFilterElementInDatesReservation(serverActionGetFilterTextElements, startFecha, servicio, textToSearch, numberMembers);
    }

    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByListReservation(String startFecha, String servicio, String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        // The list filter has no search text, so an empty string is sent as elemento.
        return getFilterElementInDatesReservation(serverActionGetFilterListElements, startFecha, servicio, "",numberMembers);
    }

    /**
     * Only the first date element of the first service in the response is returned; any others are
     * dropped.
     */
    public List<ClubResDateElement> getElementsDate(String servicio, String elemento, int turno, String date, String groupSelected, String numberMembers, String from, String filterObj, String filterTypeSearch) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {

                String token  = TokenHelper.getToken(this);
                // turno is sent as text, so 3 becomes "3".
                String json = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, context.getCurrentIdClub(), from, servicio, elemento, turno + "", date, groupSelected, context.getKeyParamWSUserId(), numberMembers, "57", serverDeviceValue, context.getUserType(), token, filterObj, filterTypeSearch);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResService>>>() {});

                    if (resp.status == true) {

                        // This check covers only a null first entry. A null data list or an empty
                        // one throws at get(0), and the catch below reports that as
                        // TimeOutException. The same happens if dateElements is null or empty.
                        if (resp.data.get(0) != null)
                        {
                            return resp.data.get(0).dateElements.get(0);
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }

                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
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
     * Sends the same action and the same parameters as getElementsDate, but parses the body as map
     * elements. Only the first entry of data is returned.
     */
    public ClubResDateMapElement getMapElementsDate(String servicio, String elemento, int turno, String date, String groupSelected, String numberMembers, String from, String filterObj, String filterTypeSearch) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {

                String token  = TokenHelper.getToken(this);
                // Keep this argument list in step with getElementsDate, since both hit the same
                // action.
                String json = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, context.getCurrentIdClub(), from, servicio, elemento, turno + "", date, groupSelected, context.getKeyParamWSUserId(), numberMembers, "57", serverDeviceValue, context.getUserType(), token, filterObj, filterTypeSearch);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null) {
                    ClubServerResponse<List<ClubResDateMapElement>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResDateMapElement>>>() {});

                    if (resp.status == true) {

                        // A null or empty data list throws at get(0) and ends as TimeOutException.
                        if (resp.data.get(0) != null)
                        {
                            return resp.data.get(0);
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }

                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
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
     * Returns the course list as sent. With status true and null data, the result is null.
     */
    public List<ClubGolfCourseResElement> getGolfCourses(String servicioId, String groupSelected, String anyDate) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getServerServiceDateAction(serverActionGolfCourses, context.getCurrentIdClub(), anyDate, servicioId, groupSelected, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubGolfCourseResElement>> resp = mMapper.readValue(json,
                                                new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {});

                    if (resp.status == true)
                    {
                        return resp.data;
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The server wraps the hours in a one-entry list, and only the response field of the first
     * entry is returned.
     */
    public List<ClubResHour> getHoursElementService(String servicioId, String servicio, String elemento, String groupSelected, String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getHourElementAction(serverActionHoursElementService, context.getCurrentIdClub(), numberMembers, servicioId, servicio, elemento, "57", serverDeviceValue, context.getUserType(), token, context.getKeyParamWSUserId(), groupSelected);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResHourResponse>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            // data being non-null does not guard an empty list. get(0) then
                            // throws, and the result is TimeOutException.
                            return resp.data.get(0).response;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists hours without choosing an element. idTurno is sent as text, so 2 becomes "2".
     */
    public List<ClubResHour> getHoursWithoutElementService(String servicioId, String fechas, int idTurno, String servicio,  String numberMembers) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getHourWithoutElementAction(serverActionHoursWithoutElementService, context.getCurrentIdClub(), numberMembers, servicioId, fechas, "" + idTurno, servicio, "57" ,serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResHourResponse>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            // Same first-entry unwrap as getHoursElementService. An empty list
                            // ends as TimeOutException.
                            return resp.data.get(0).response;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Unlike the other hour queries, the hours arrive directly in data, with no response wrapper.
     */
    public List<ClubResHour> getHoursService(String servicioId, String anyDate, String groupSelected) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getServerServiceDateAction(serverActionHoursService, context.getCurrentIdClub(), groupSelected, servicioId, anyDate, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResHour>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResHour>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            return resp.data;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the elements free at the given date and hour. Only the response field of the first
     * data entry is returned.
     */
    public List<ClubResElement> getElementsHourService(String servicio, String date, String hour, String groupSelected) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getActionDateHourAction(serverActionElementsHourService, context.getCurrentIdClub(), groupSelected, servicio, date, hour, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResElementResponse>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            // An empty data list throws at get(0) and surfaces as
                            // TimeOutException.
                            return resp.data.get(0).response;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Golf variant of the date-and-hour query. It returns the tee elements from the first data
     * entry.
     */
    public List<ClubGolResHourTeeElement> getElementsGolfService(String servicio, String date, String hour, String groupSelected) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getGolfElements(serverActionGolfTeeService, context.getCurrentIdClub(), groupSelected, servicio, date, hour, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubResGolfElementResponse>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            // An empty data list throws at get(0) and surfaces as
                            // TimeOutException.
                            return resp.data.get(0).response;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Searches club members. The name, surname, document and filterFree values are sent as given,
     * including empty strings.
     */
    public List<ClubMember> getClubMembersFilter(String name, String surname, String document, String groupSelected, String numberMembers, String filterFree) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try
            {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getSearchMemberServiceQuery(serverActionMembers, context.getCurrentIdClub(), groupSelected, numberMembers, name, surname, document,filterFree, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null)
                {
                    ClubServerResponse<List<ClubMember>> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<List<ClubMember>>>() {});

                    if (resp.status == true)
                    {
                        if (resp.data != null)
                        {
                            // An empty list is a valid result. Only a null data is treated as an
                            // error.
                            return resp.data;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + resp.message);
                        }
                    }
                    else
                    {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            } catch (IOException e)
            {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Asks the server whether the current user can be added to the group for this slot. A refusal
     * arrives as status false and is thrown as ServerDataException, not returned as false.
     */
    public boolean isUserValidableForAdd(String servicio, String date, String hour, String groupSelected) throws IOException, TimeOutException, ServerDataException
    {
        if (gContext != null)
        {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token  = TokenHelper.getToken(this);
                String json = proxy.getServerDateReservationValidateAction(serverActionCanUserBeAdded, context.getCurrentIdClub(), groupSelected, context.getKeyParamWSUserId(), servicio, date, hour, "57", serverDeviceValue, context.getUserType(), token);

                if (json != null && !TextUtils.isEmpty(json) && mMapper != null) {
                    // data is parsed as Object because only status and message are read.
                    ClubServerResponse<Object> resp = mMapper.readValue(json,
                            new TypeReference<ClubServerResponse<Object>>() {
                            });

                    if (resp.status == true) {
                        // Always true on this path.
                        return resp.status;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + resp.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            } catch (Exception e){
                throw new TimeOutException();
            }
        }
        // Reached only when gContext is null, the body is empty, mMapper is null, or the JSON
        // could not be parsed. Callers cannot tell these cases apart from a real "no" by the
        // return value.
        return false;
    }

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
                    return resp.status;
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
            } catch (ClubServiceClient.ServerDataException e) {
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

    public List<ClubFedegolfBrand> getFedegolfBrand(String idAction, String idMember, String idClub) throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfBrand> fedegolfBrandList = null;

        // Without a context, no request is made and the method returns null.
        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                // A token is fetched for every call, before the request. Anything it throws other
                // than IOException reaches the generic catch and becomes TimeOutException.
                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = proxy.getBrandFedeGolf(serverActionFedeBrand, gClubContext.getCurrentIdClub(), idClub, idAction, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                // The request has already been sent when this check runs. A null or empty body, or
                // a null mapper, skips parsing, and the method returns null without raising
                // anything.
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    // The anonymous TypeReference subclass keeps the full generic type at runtime,
                    // so Jackson builds ClubFedegolfBrand elements instead of plain maps.
                    ClubServerResponse<List<ClubFedegolfBrand>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
                    });

                    if (serverResponse.status) {

                        if (serverResponse.data != null) {
                            fedegolfBrandList = serverResponse.data;
                        }
                    } else {
                        // The message is serverErrorResponse, then a space, then the server's
                        // message. A null server message shows up as the text null.
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return fedegolfBrandList;
    }

    public int getHandicap(String idAction, String idMember, String userName,
                           String fedegolfBrand, String fedegolfNumber) throws IOException, TimeOutException, ServerDataException {

        // This 0 is also returned when the context is missing, the body is empty, the JSON fails
        // to parse or data is null. Callers cannot tell those cases apart from a handicap of 0
        // sent by the server.
        int handicap = 0;

        // Without a context, no request is made and the method returns 0.
        if (gContext != null) {

            ClubContext gClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = proxy.getHandicapFedeGolf(serverActionFedeHandicap, gClubContext.getCurrentIdClub(), idMember, userName, idAction, fedegolfBrand, fedegolfNumber, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<Integer> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<Integer>>() {
                    });

                    if (serverResponse.status) {

                        // Unboxing happens only after the null check. Assigning a null Integer
                        // directly would throw NullPointerException, and the generic catch would
                        // turn that into TimeOutException.
                        if (serverResponse.data != null)
                            handicap = serverResponse.data;

                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return handicap;
    }

    public ClubFedegolfUser getFedegolfCard(String idMember) throws IOException, TimeOutException, ServerDataException {

        ClubFedegolfUser fedegolfUser = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = proxy.getServerMemberAction(serverActionFedegolfCardUser, gClubContext.getCurrentIdClub(), idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ClubFedegolfUser>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                    });

                    if (serverResponse.status) {
                        // Only the first user is returned and any further entries are ignored. An
                        // empty or null list gives null.
                        if (serverResponse.data != null && !serverResponse.data.isEmpty()) {
                            fedegolfUser = serverResponse.data.get(0);
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return fedegolfUser;
    }

    public List<ClubFedegolfHandicapGame> getHandicapGames(String idAction, String idMember) throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfHandicapGame> hanidcapGame = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = proxy.getListHandicapsAction(serverActionFedeGamesHandicap, gClubContext.getCurrentIdClub(), idAction, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ClubFedegolfHandicapGame>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
                    });

                    if (serverResponse.status) {

                        // Unlike the other list calls, a true status with null data is treated as
                        // a server error here, not returned as null.
                        if (serverResponse.data != null) {

                            hanidcapGame = serverResponse.data;

                        } else {

                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                        }

                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return hanidcapGame;
    }

    public ClubFedegolfHandicapDetail getHandicapDetail(String idAction, String idMember, String idClub) throws IOException, TimeOutException, ServerDataException {

        ClubFedegolfHandicapDetail handicapDetail = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                // idClub is passed after idMember, while the current club from ClubContext goes
                // before the action.
                String jsonValues = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap, gClubContext.getCurrentIdClub(), idAction, idMember, idClub, "57", serverDeviceValue, gClubContext.getUserType(), token);

                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    // The server answers with a list, but only its first element is kept below.
                    ClubServerResponse<List<ClubFedegolfHandicapDetail>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
                    });

                    if (serverResponse.status) { // status ok
                        if (serverResponse.data != null) { // data is not null
                            List<ClubFedegolfHandicapDetail> list = serverResponse.data;
                            if (list.size() > 0) { // the list has elements

                                handicapDetail = list.get(0);
                            }
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return handicapDetail;
    }

    public List<ProductCategory> getProducts(String idDelivery, String idMember, String date) throws IOException, TimeOutException, ServerDataException {

        List<ProductCategory> categories = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            String key_param_userId, key_param_type_id, key_param_member_id;
            String key_param_type_value;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            key_param_type_id = idDelivery;
            key_param_member_id = idMember;
            key_param_type_value = date;

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                key_param_userId = gClubContext.getKeyParamWSUserId();

                // getDeliveryDates sends this same request through getServerActionDelivery with
                // identical arguments. Only the type the response is read into differs, so a
                // change to the request must be made in both places.
                String jsonValues = this.proxy.getServerActionDelivery(key_param_type_id, key_param_userId, key_param_member_id, key_param_type_value, gClubContext.getCurrentIdClub(), "57", ClubServiceClient.this.serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ProductCategory>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
                    });

                    if (serverResponse.status) {
                        // data is passed on unchanged, so a success without data returns null and
                        // an empty list stays empty.
                        categories = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }

        }

        return categories;
    }

    public List<DeliveryRestaurant> getRestaurantsDeliveries(String idAction, String idMember) throws IOException, TimeOutException, ServerDataException {

        List<DeliveryRestaurant> restaurants = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The web-service user id from ClubContext goes in the slot before the caller's
                // idMember. The action comes from the caller, not from a field.
                String userIdParam = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerMemberUserAction(idAction, gClubContext.getCurrentIdClub(), userIdParam, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<DeliveryRestaurant>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<DeliveryRestaurant>>>() {
                    });

                    if (serverResponse.status) {
                        // data is passed on unchanged, so null and empty lists both reach the
                        // caller as sent.
                        restaurants = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return restaurants;
    }

    public List<OrderUser> getUserOrders(String idAction, String idMember, String idRestaurant) throws IOException, TimeOutException, ServerDataException {

        List<OrderUser> orders = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The web-service user id from ClubContext goes before the caller's idMember, and
                // the restaurant id goes right after the action.
                String userIdParam = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerDeliveryMemberAction(idAction, idRestaurant, gClubContext.getCurrentIdClub(), userIdParam, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<OrderUser>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<OrderUser>>>() {
                    });

                    if (serverResponse.status) {
                        orders = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return orders;
    }

    public List<Product> getProductsDeliverySearchTag(String idAction, String idMember, String idDelivery, String query) throws IOException, TimeOutException, ServerDataException {

        List<Product> products = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The search query is sent after both member ids. The delivery id follows the
                // action.
                String userIdParam = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerDeliverySearchMemberAction(idAction, idDelivery, gClubContext.getCurrentIdClub(), userIdParam, idMember, query, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<Product>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<Product>>>() {
                    });

                    if (serverResponse.status) {
                        products = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return products;
    }

    public List<DelDate> getDeliveryDates(String idDelivery, String idMember, String date) throws IOException, TimeOutException, ServerDataException {

        List<DelDate> deliveries = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            String key_param_userId, key_param_type_id, key_param_member_id;
            String key_param_type_value;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            key_param_type_id = idDelivery;
            key_param_member_id = idMember;
            key_param_type_value = date;

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                key_param_userId = gClubContext.getKeyParamWSUserId();

                // This is the same request as in getProducts, with the response read as DelDate
                // instead of ProductCategory.
                String jsonValues = this.proxy.getServerActionDelivery(key_param_type_id, key_param_userId, key_param_member_id, key_param_type_value, gClubContext.getCurrentIdClub(), "57", ClubServiceClient.this.serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<DelDate>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<DelDate>>>() {
                    });

                    if (serverResponse.status) {
                        deliveries = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }

        }

        return deliveries;
    }

    public List<DelHour> getDeliveryHours(String idDelivery, String idMember, String date) throws IOException, TimeOutException, ServerDataException {

        List<DelHour> deliveryHours = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                // The argument order is delivery id, date, member, which differs from this
                // method's own parameter order.
                String jsonValues = proxy.getDeliveryHoursAction(idDelivery, date, idMember, gClubContext.getCurrentIdClub(), "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<DelHour>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<DelHour>>>() {
                    });

                    if (serverResponse.status) {
                        deliveryHours = serverResponse.data;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return deliveryHours;
    }

    public ClubServerResponse validateQRRestaurant(String idDelivery, String idMember, String qr) throws IOException, TimeOutException, ServerDataException {

        ClubServerResponse response = null;

        if (gContext != null) {

            Context context;
            ClubContext gClubContext;

            String key_param_userId, key_param_type_id, key_param_member_id;
            String key_param_type_value, key_param_type_login;

            context = gContext.getApplicationContext();
            gClubContext = ((ClubApplication) context).getContext();

            key_param_type_id = idDelivery;
            // The member slot carries the idMember from ClubContext.getMemberInfo(null). The
            // idMember argument goes into the value slot, and qr goes into the login slot.
            key_param_member_id = gClubContext.getMemberInfo(null).idMember;
            key_param_type_value = idMember;
            key_param_type_login = qr;

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                key_param_userId = gClubContext.getKeyParamWSUserId();

                String jsonValues = this.proxy.getServerActionDeliveryQR(key_param_type_id, key_param_userId, key_param_member_id, key_param_type_value, key_param_type_login, gClubContext.getCurrentIdClub(), "57", ClubServiceClient.this.serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    // The raw ClubServerResponse leaves data untyped, so its content is whatever
                    // generic structure Jackson produces for an untyped field.
                    ClubServerResponse serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse>() {
                    });

                    if (serverResponse.status) {
                        // The whole response is returned, not just data. Because a false status
                        // throws, a non-null result always has status true, and null means no
                        // request, an empty body or unparsable JSON.
                        response = serverResponse;
                    } else {

                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;

    }

    /**
     * The ClubContext comes from the Activity's application, not from gContext, so this method
     * works even when gContext is null. A null Activity returns null without any request.
     */
    public ClubAdResponse getAdsClub(Activity actividad, String idMember) throws IOException, TimeOutException, ServerDataException {

        if (actividad != null) {

            ClubAdResponse adResponse = null;
            String key_param_userId;

            ClubContext gClubContext = ((ClubApplication) actividad.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);
                key_param_userId = gClubContext.getKeyParamWSUserId();

                String jsonValues = this.proxy.getServerMemberUserAction(serverActionAds, gClubContext.getCurrentIdClub(), key_param_userId, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ClubAdResponse>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubAdResponse>>>() {
                    });

                    if (serverResponse.status) {

                        if (serverResponse.data != null) {
                            List<ClubAdResponse> list = serverResponse.data;
                            // Only the first ad is returned. An empty or null list gives null.
                            if (list.size() > 0) {

                                adResponse = list.get(0);
                            }

                        }

                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

            return adResponse;
        }

        return null;
    }

    /**
     * As in getAdsClub, a null Activity returns null without a request, and gContext is not
     * consulted.
     */
    public List<ClubExchange> getClubesExchanges(Activity actividad, String idMember, String idGoodPartial, String idGoodTotal) throws IOException, TimeOutException, ServerDataException {

        if (actividad != null) {

            List<ClubExchange> exchanges = null;

            ClubContext gClubContext = ((ClubApplication) actividad.getApplication()).getContext();

            // Null ids are replaced with empty strings before they are passed to the proxy.
            if (idGoodPartial == null)
                idGoodPartial = "";

            if (idGoodTotal == null)
                idGoodTotal = "";

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = this.proxy.getServerExchangesClubesAction(serverActionClubExchange, gClubContext.getCurrentIdClub(), idMember, idGoodPartial, idGoodTotal, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ClubExchange>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubExchange>>>() {
                    });

                    if (serverResponse.status) {

                        exchanges = serverResponse.data;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

            return exchanges;
        }

        return null;
    }

    /**
     * As in getAdsClub, a null Activity returns null without a request, and gContext is not
     * consulted.
     */
    public List<ClubExchangeStory> getExchangesMember(Activity actividad, String idMember) throws IOException, TimeOutException, ServerDataException {

        if (actividad != null) {

            List<ClubExchangeStory> exchanges = null;

            ClubContext gClubContext = ((ClubApplication) actividad.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(ClubServiceClient.this);

                String jsonValues = this.proxy.getServerMemberAction(serverActionExchangeMember, gClubContext.getCurrentIdClub(), idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
                if (jsonValues != null && !TextUtils.isEmpty(jsonValues) && (this.mMapper != null)) {

                    ClubServerResponse<List<ClubExchangeStory>> serverResponse = this.mMapper.readValue(jsonValues, new TypeReference<ClubServerResponse<List<ClubExchangeStory>>>() {
                    });

                    if (serverResponse.status) {

                        // A null data field leaves the result null. Otherwise the server's list is
                        // returned as is, including an empty one.
                        if (serverResponse.data != null) {
                            exchanges = serverResponse.data;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

            return exchanges;
        }

        return null;
    }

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

    /**
     * List classifieds categories
     *
     * @return List<ClassifiedCategory>
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity activity,String memberId ) throws IOException,
            TimeOutException, ServerDataException {
        if(activity!=null) {
            // The club context is looked up before the try block. A failing cast to
            // ClubApplication therefore escapes as an unchecked exception and is not turned into a
            // TimeOutException.
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // A token is fetched again for every request, passing this client.
                String token = TokenHelper.getToken(this);
                String data = proxy.getServerMemberUserAction(serverActionCategoryClassifieds,mClubContext.getCurrentIdClub(),
                        mClubContext.getKeyParamWSUserId(), memberId, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClassifiedCategory>> response;
                        // The anonymous TypeReference subclass keeps the full generic type at
                        // runtime. Jackson can then build ClassifiedCategory elements instead of
                        // plain maps.
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {
                        });
                        // The server reports failure through status. A successful status with no
                        // data is also treated as an error, so a returned list is never null.
                        if (!response.status) {
                            // The message is serverErrorResponse, then a space, then the server
                            // message.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else if (response.data == null) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else
                            return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                // Jackson's JsonProcessingException is a subclass of IOException, so this catch
                // has to stay ahead of the IOException one. Swapping them would not compile. A
                // body that cannot be parsed is only logged, and the method falls through to
                // return null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                // This rethrow keeps the server's own message. Without it, the catch-all below
                // would turn the ServerDataException into a TimeOutException with no message.
                throw e;
            } catch (Exception e) {

                // Anything not caught above ends up here as a TimeOutException with no message and
                // no cause, so the original exception is lost. This includes runtime exceptions
                // such as a null proxy, a null response field or a failing token lookup.
                throw new TimeOutException();
            }
        }
        // Null is returned when the Activity is null, when the body is null or empty, when no
        // mapper is set, or when the body cannot be parsed. Callers cannot tell these cases apart.
        return null;
    }

    /**
     * List classifieds
     *
     */
    public List<Classified> getClassifieds(Activity activity, String searchTerm, String idCategory,
                                                        String page, String itemsPerPage
    ) throws IOException, TimeOutException, ServerDataException {

        if(activity!=null) {
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The argument order follows proxy.getClassified, not this method's parameters:
                // category comes before the search term, and the user id sits between page and
                // itemsPerPage.
                String data = proxy.getClassified(serverActionClassifieds, mClubContext.getCurrentIdClub(), idCategory, searchTerm, page
                        , mClubContext.getKeyParamWSUserId(), itemsPerPage, "57", serverDeviceValue, mClubContext.getUserType(), token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<Classified>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<Classified>>>() {
                        });
                        if (!response.status) {
                            // Unlike the category call, the server message is passed on here
                            // without the serverErrorResponse prefix.
                            throw new ServerDataException(response.message);
                        } else if (response.data == null) {
                            throw new ServerDataException(response.message);
                        } else return response.data;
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

    public ClubServerResponse closeSession(Activity activity,String memberId) throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {

            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                // This uses the same proxy call as getCategoriesClassified; only the action name
                // differs.
                String data = proxy.getServerMemberUserAction(serverActionCloseSession,mClubContext.getCurrentIdClub(),
                        mClubContext.getKeyParamWSUserId(), memberId, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse>() {
                        });
                        // Only status is checked. The whole response is returned even when data is
                        // absent.
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else return response;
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

    //VALIDACION DE PAGO DE RESERVAS
    public ClubServerResponse validatePayReservation(Activity activity, String idReservation,String idClient) throws IOException, TimeOutException {
        if(activity!=null) {
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayReservation(idClient, serverActionValidatePayRes, mClubContext.getCurrentIdClub(), idReservation, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    // Status is not checked here, so a response that reports failure is returned
                    // as it is. Callers must read status themselves. For this reason no
                    // ServerDataException is ever thrown by this method.
                    return mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;

            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubServerResponse validatePayDelivery(String idOrder, String idRestaurant, String status, String idClient) throws IOException, TimeOutException {


        // This method takes its context from gContext instead of an Activity. If gContext was
        // never set, it returns null without calling the server.
        if(gContext!=null) {
            // As with the Activity-based calls, this lookup sits outside the try block, so a
            // failing cast is not wrapped.
            ClubContext mClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayDelivery(status, idOrder, idClient, mClubContext.getCurrentIdClub(),
                        mClubContext.getKeyParamWSUserId(),idRestaurant,
                        "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    // The same rule as the reservation payment applies: the status is not checked
                    // before returning.
                    return mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubServerResponse validatePayEvent(String event, String idReservation,String idClient) throws IOException, TimeOutException {


        if(gContext!=null) {
            ClubContext mClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // The event argument is sent in the position where the other payment calls send a
                // fixed action name. Callers therefore choose the server action.
                String jsonResponse = proxy.validatePayEvent(idClient, event, mClubContext.getCurrentIdClub(), idReservation, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    return mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    //******************************HOTEL***************************************************************

    /**
     * post - pago hotel
     */

    public ClubServerResponse validatePayHotel(Activity activity, String idReservation,String userIdE) throws IOException, TimeOutException {
        if(activity!=null) {
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // userIdE is sent first, in the slot the other payment calls use for the client
                // id.
                String jsonResponse = proxy.validatePayHotel(userIdE, serverActionValidatePayHotel, mClubContext.getCurrentIdClub(), idReservation, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    return mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    //******************************Comment Directory functions***************************************************************


    /**
     * list - comment by contact
     */
    @SuppressWarnings("unchecked")
    public List<ClubContactComment>  getContactComments(String idUser, String contactId,String idClient,String club) throws IOException, TimeOutException, ServerDataException{

        // This depends on gContext being set; otherwise it returns null.
        if(gContext!=null) {
            ClubContext mClubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String data = proxy.getContactComments(idClient, club, idUser, contactId, mClubContext.getCurrentIdClub(), "57", serverDeviceValue, mClubContext.getUserType(), token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClubContactComment>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        });
                        // Only status is checked. A successful response without data returns null
                        // rather than throwing.
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else  return response.data;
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
     * Retrieves sub modules
     */
    public List<ClubSubmodule>  getSubModules(Activity activity,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(activity!=null) {
            ClubContext mContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // Two user types are sent: the userType argument, and the one stored in the club
                // context near the end of the argument list.
                String data = proxy.getSubmodules(idClient, mContext.getKeyParamWSUserId(), userType, serverGetSubmodules, mContext.getCurrentIdClub(),
                        "57", serverDeviceValue, mContext.getUserType(), token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClubSubmodule>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {
                        });
                        if (!response.status) {
                            // Only status is checked, so a successful response may still return
                            // null.
                            throw new ServerDataException(response.message);
                        } else  return response.data;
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
     * get - web view
     *
     * @return Object WebView
     */
    public ClubWebView getWebViewModuleInfo(Activity activity,String idUser,String userType) throws IOException, TimeOutException {
        if(activity!=null) {
            ClubContext mContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getModuleMemberInfo(userType, serverActionWebModule, idUser, mContext.getCurrentIdClub(), "57", serverDeviceValue, mContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    // Status is never checked in this method. A failed response with no data
                    // simply yields null.
                    ClubServerResponse<List<ClubWebView>> response=null;


                   response = mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse<List<ClubWebView>>>() {});

                    // Only the first element of the list is returned. A null or empty list gives
                    // null.
                    boolean bResp = (response.data!=null && (response.data.size()>0))? true : false;
                    if(bResp)
                        return response.data.get(0);
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            }  catch (Exception e) {

                throw new TimeOutException();
            }
        }
        return null;
    }

 /*-----------------ULTILIZACION ACCESO INFO VERSION 1----------------*/

    public List<ClubHistoryGuest>  getHistoryGuestV1(Activity activity,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(activity!=null) {
            ClubContext mContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // The userType argument goes first and idClient third, following
                // proxy.getHistoryGuestv1.
                String data = proxy.getHistoryGuestv1(userType, serverActionHistoryGuestV1, idClient, mContext.getCurrentIdClub(), "57",
                        serverDeviceValue, mContext.getUserType(), token);
                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClubHistoryGuest>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {});
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data == null) {
                            throw new ServerDataException(response.message);
                        } else return response.data;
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
     * Retrieves guest type list version 1
     *
     */
    public List<ClubAccessGuestType> getGuestTypeListV1(Activity activity,String idClient, String club) throws IOException, TimeOutException, ServerDataException{

        if(activity!=null) {
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();
        try {

            String token = TokenHelper.getToken(this);
            // club goes first and idClient third, following proxy.getAccessGuestTypeListV1.
            String data = proxy.getAccessGuestTypeListV1(club, serverActionGetAccessGuestTypeListV1,idClient, mClubContext.getCurrentIdClub(), "57",
                    serverDeviceValue, mClubContext.getUserType(), token);

            if (data != null && !TextUtils.isEmpty(data)) {
                if (mMapper != null) {
                    final ClubServerResponse<List<ClubAccessGuestType>> response;
                    response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubAccessGuestType>>>() {
                    });
                    if (!response.status) {
                        throw new ServerDataException(response.message);
                    } else if (response.data == null) {
                        throw new ServerDataException(response.message);
                    } else return response.data;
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

/*--------------ULTILIZACION DE ACCESO INFO VERSION 2------------------*/

    public List<ClubHistoryGuest>  getHistoryGuestV2(Activity activity,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(activity!=null) {
            ClubContext mContext = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // This has the same shape as version 1 but uses a different proxy method and
                // action name. A null data field is also an error here.
                String data = proxy.getHistoryGuestv2(userType, serverActionHistoryGuestV2,  idClient,  mContext.getCurrentIdClub(), "57", serverDeviceValue,  mContext.getUserType(),   token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClubHistoryGuest>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data == null) {
                            throw new ServerDataException(response.message);
                        } else return response.data;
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

    public List<ClubAccessGuestType> getGuestTypeListAccessV2(Activity activity,final MultiValueMap<String, String> params) throws IOException, TimeOutException, ServerDataException{


        try {
            // The caller's map is modified in place. Map.putAll replaces the value list of any key
            // that is already present, so general parameters override caller entries with the same
            // key. A null map ends up as a TimeOutException through the catch-all.
            params.putAll(getPostGeneralParams());
            // This call posts the whole parameter map. There is no action field or token lookup
            // here, so any action and token must come from the map.
            String jsonResponse = proxy.setServerPost(params);

            // TextUtils.isEmpty also returns true for null, so a missing body is covered as well.
            if (!TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    final ClubServerResponse<List<ClubAccessGuestType>> response;
                    response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubAccessGuestType>>>() {
                    });
                    if (!response.status) {
                        // Only this failure branch adds the serverErrorResponse prefix; the
                        // null-data branch passes the bare server message.
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else if (response.data == null) {
                        throw new ServerDataException(response.message);
                    } else return response.data;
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
        // Null is returned for an empty body, a missing mapper or a body that cannot be parsed.
        return null;
    }

    /**
     * Retrieves guest history by idClient, userType
     *
     */
    public List<ClubHistoryGuest>  getHistoryContractor(Activity activity,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{

        if(activity!=null) {
            ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {

                String token = TokenHelper.getToken(this);
                // The argument order is userType, action, idClient, then club id, matching the
                // other history calls.
                String data = proxy.getHistoryContractors(userType, serverActionHistoryContractors, idClient, mClubContext.getCurrentIdClub(), "57",
                        serverDeviceValue, mClubContext.getUserType(), token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<List<ClubHistoryGuest>> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else if (response.data == null) {
                            throw new ServerDataException(response.message);
                        } else return response.data;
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
     * Retrieves contractor guest type list
     *
     */
    public List<ClubAccessGuestType> getGuestTypeListContractor(Activity activity,String idClient, String club) throws IOException, TimeOutException, ServerDataException{


         if(activity!=null) {
             ClubContext mClubContext = ((ClubApplication) activity.getApplication()).getContext();
             try {

                 String token = TokenHelper.getToken(this);
                 // club goes first, then the action, then idClient, matching the version 1 guest
                 // type call.
                 String data = proxy.getAccessGuestTypeListContractor(club, serverActionContractorsGuestTypeList, idClient, mClubContext.getCurrentIdClub(), "57",
                         serverDeviceValue, mClubContext.getUserType(), token);

                 if (data != null && !TextUtils.isEmpty(data)) {
                     if (mMapper != null) {
                         final ClubServerResponse<List<ClubAccessGuestType>> response;
                         response = mMapper.readValue(data, new TypeReference<ClubServerResponse<List<ClubAccessGuestType>>>() {
                         });
                         if (!response.status) {
                             throw new ServerDataException(response.message);
                         } else if (response.data == null) {
                             throw new ServerDataException(response.message);
                         } else return response.data;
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

/*------------------------get document---------------------*/

    public ClubAccessResponse verifyDocument(Activity activity,String document) throws IOException, TimeOutException, ServerDataException{

        if(activity!=null) {
            ClubContext mContext = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                String data = proxy.getGuestDocument(serverActionVerifyDocument, document, mContext.getCurrentIdClub(), "57",
                        serverDeviceValue, mContext.getUserType(), token);

                if (data != null && !TextUtils.isEmpty(data)) {
                    if (mMapper != null) {
                        final ClubServerResponse<ClubAccessResponse> response;
                        response = mMapper.readValue(data, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                        });
                        // Only status is checked. A successful response may return null data, and
                        // callers must handle that.
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else  return response.data;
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
                    ClubServerResponse<List<Benefit>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<Benefit>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<MissingObjConfig>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null && resp.data.size() > 0) {
                        return resp.data.get(0);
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
                    ClubServerResponse<List<MissingObjCategory>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<MissingObj>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<MissingObj>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<ClubFilePersonalDocument>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<JobVacancyConfig>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null && resp.data.size() > 0) {
                        return resp.data.get(0);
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
                    ClubServerResponse<List<JobVacancy>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    }
                    // With a true status, null data is returned as null rather than raised as an
                    // error.
                    return resp.data;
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
                    ClubServerResponse resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse>() {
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
                    ClubServerResponse<List<ClubSectionDoor>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<ClubReqVehicle>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    } else if (resp.data != null) {
                        return resp.data;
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
                    ClubServerResponse<List<ClubParkingConfig>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>() {
                    });
                    // Here an empty or missing list counts as a server error, so a successful call
                    // always returns a non-null config.
                    if (!resp.status || resp.data == null || resp.data.size() <= 0) {
                        throw new ServerDataException(resp.message);
                    }
                    return resp.data.get(0);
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
                    ClubServerResponse<List<ClubMemberVehicle>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>() {
                    });
                    if (!resp.status) {
                        throw new ServerDataException(resp.message);
                    }
                    return resp.data;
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
                    ClubServerResponse<List<ClubVotingConfig>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>() {
                    });
                    if (!resp.status || resp.data == null || resp.data.size() <= 0) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data.get(0);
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
                // As in getPollsUser: the action, the user id key, clubAccessCode and pollId come
                // before the club id.
                String result = this.proxy.getPollsVotings(this.serverActionPollConfig, gContext.getKeyParamWSUserId(), clubAccessCode, pollId, gContext.getCurrentIdClub(), "57", this.serverDeviceValue, gContext.getUserType(), token);
                if (!(result == null || TextUtils.isEmpty(result) || this.mMapper == null)) {
                    ClubServerResponse<List<ClubPollConfig>> resp = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubPollConfig>>>() {
                    });
                    if (!resp.status || resp.data == null || resp.data.size() <= 0) {
                        throw new ServerDataException(this.serverErrorResponse + " " + resp.message);
                    }
                    return resp.data.get(0);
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
        catch(ServerDataException sEx){
            throw sEx;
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
        catch(ServerDataException sEx){
            throw sEx;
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
            List<ServiceCharacteristics> characteristics = null;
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

                                characteristics = ((List<ServiceCharacteristics>) resp.data);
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

            return characteristics;
        }

        return null;
    }

    /**
     * A true status with an empty or missing list returns null rather than throwing. Only a false
     * status raises ServerDataException.
     */
    public CandidateConfig getCandidatesConfig()throws IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            CandidateConfig config = null;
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
                                config = ((List<CandidateConfig>)resp.data).get(0);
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

            return config;
        }

        return null;
    }

    /**
     * Candidates for the current user. Null data is raised as ServerDataException with the
     * server's message even when the status is true.
     */
    public List<ClubCandidate> getCandidates(String token)throws  IOException,TimeOutException,ServerDataException{

        if(gContext != null) {
            List<ClubCandidate> candidates = null;
            ClubContext tContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
            try{

                String cKey = TokenHelper.getToken(this);

                String dataJson = proxy.getServerMemberUserAction(serverActionGetCandidates, tContext.getCurrentIdClub(),
                        tContext.getKeyParamWSUserId(),token,"57", serverDeviceValue,tContext.getUserType(),cKey);

                if(dataJson != null && !TextUtils.isEmpty(dataJson)){

                    if(mMapper != null){
                        ClubServerResponse resp = mMapper.readValue(dataJson,new TypeReference<ClubServerResponse<List<ClubCandidate>>>(){});
                        if(resp.status && resp.data != null){

                            candidates = (List<ClubCandidate>)resp.data;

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

            return candidates;
        }

        return null;
    }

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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            // An empty or null body, or no mapper, leaves the stored history untouched.
            if(!TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubHistoryContactRegister>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>() {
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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineConfiguration>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>() {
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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineUserInformation>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>() {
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
            String serverResponse = proxy.getServerAction(serverActionGetVaccines, clubId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper!=null) {
                final ClubServerResponse<List<ClubVaccineBrand>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>() {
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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigLabor, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLaborConfiguration>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>() {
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
            String serverResponse = proxy.getLaborEndDate(serverActionGetEndDateLabor, clubId, userIdParam, userId, daysQuantity, startDate, rule, type, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                // This action answers with a single object, not a list.
                final ClubServerResponse<VacationDate> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<VacationDate>>() {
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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLaborMyPermissions>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>() {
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
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigDeliveryMen, clubId, userIdParam, userId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<DeliveryMenConfiguration> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<DeliveryMenConfiguration>>() {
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
            String serverResponse = proxy.getServerMemberUserActionTag(requestUrl, clubId, userIdParam, addressId, memberId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<DeliveryMen>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<DeliveryMen>>>() {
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
            String serverResponse = proxy.getServerAction(serverActionGetConfigAccess2, clubId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubAccess2Configuration>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>() {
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
            String serverResponse = proxy.getGuestDocumentAcces2(serverActionVerifyDocument2, documentNumber, documentId, clubId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<ClubAccess2Guest> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<ClubAccess2Guest>>() {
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
            String serverResponse = proxy.getGuestAccess2Action(serverActionGetStoryAccess2, guestId, memberId, addressId, clubId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubLogGuest>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubLogGuest>>>() {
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

    public List<ClubAccess2Object> getObjectsAccess2Guest(String guestId, String memberId, String addressId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) return null;
        ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try{
            String token = TokenHelper.getToken(this);
            String clubId = context.getCurrentIdClub();
            String version = "57";
            String device = serverDeviceValue;
            String userTypeApp = context.getUserType();
            String serverResponse = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2, guestId, memberId, addressId, clubId, version, device, userTypeApp,  token);

            if(serverResponse != null && !TextUtils.isEmpty(serverResponse)&& mMapper!=null) {
                final ClubServerResponse<List<ClubAccess2Object>> response = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>() {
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
        String jsonResponse="";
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
            jsonResponse = proxy.setServerPost(parameters);
            // An empty or null reply returns null before any parsing.
            if (TextUtils.isEmpty(jsonResponse)) {
                return null;
            }
            if (mMapper != null) {
                final ClubServerResponse<ClubAccess2Object> response = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<ClubAccess2Object>>() {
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

    //Request to Server----------------------------------------------------------------------------
    public StoreConfig getConfigBag(String serverAction) throws IOException, TimeOutException, ServerDataException {

        StoreConfig objStoreConfig = null;

        // Without a context, no request is made and null is returned. Callers cannot tell this
        // apart from a response with no data.
        if (gContext != null) {

            // The cast and the member lookup run before the try. A failure here, such as a
            // ClassCastException or a null member info, reaches the caller as-is and is not
            // converted to TimeOutException.
            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                // A token is fetched for each call inside the try, so its failures follow the same
                // exception mapping as the request itself.
                String tokenKey = TokenHelper.getToken(this);

                // The fixed "57" and serverDeviceValue are passed the same way by every request in
                // this class.
                String resultstring = proxy.getServerMemberUserAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                // TextUtils.isEmpty also covers null. An empty body gives null without any
                // parsing.
                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    // With no mapper, the request has already been sent, but its body is dropped
                    // and the method returns null.
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<StoreConfig>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<StoreConfig>>>() {
                                });

                        // A false status means the server rejected the call. Its message becomes
                        // the exception text, and data is not read.
                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        // Only the first entry is used. A null or empty list falls through to the
                        // null return.
                        if(clubServerResponseList.data!=null) {
                            if(clubServerResponseList.data.size()>0){
                                return clubServerResponseList.data.get(0);
                            }
                        }
                    }
                }

            } catch (JsonProcessingException exp) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one or the code will not compile. A malformed or mismatched body
                // is only logged here, and the method then returns null instead of throwing.
                Log.d("json_Error", exp.toString());
            } catch (IOException exp) {
                throw exp;
            } catch (ServerDataException exp) {
                // Rethrown on purpose so a server refusal keeps its message. Without this catch,
                // the generic handler below would turn it into TimeOutException.
                throw exp;
            }
            catch (Exception e) {
                // Every other exception reaches the caller as TimeOutException with no message or
                // cause. That includes runtime ones from the token lookup, the proxy or the
                // mapper.
                throw new TimeOutException();
            }
        }
        // objStoreConfig is never assigned, so this is always null. It is reached with no context,
        // an empty body, unreadable JSON, or no data.
        return objStoreConfig;
    }

    public List<BagPlace> getPlacesBag(String serverAction) throws IOException, TimeOutException, ServerDataException {

        List<BagPlace> placesList = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<BagPlace>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<BagPlace>>>() {
                        });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException exp) {
                throw exp;
            } catch (ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return placesList;
    }

    public List<BagUser> getUserBags(String serverAction, String bagNumber,String placeId) throws IOException, TimeOutException, ServerDataException {

        List<BagUser> userBagList = null;

        if (gContext != null) {

            // This call sends the bag number and place instead of the member id, so it does not
            // read member info.
            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            // placeId is optional. Null is sent as an empty string, so the proxy never receives
            // null for it. bagNumber is forwarded unchanged, null included.
            if(placeId==null)
                placeId="";

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerBagsAction(serverAction, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), bagNumber, placeId,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<BagUser>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<BagUser>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userBagList;
    }

    //Labor----------------------------------------------------------------------------------------


    public List<VacationAppovalRequest> getVacationsRequest(String status) throws IOException, TimeOutException, ServerDataException {

        List<VacationAppovalRequest> userRequest = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // status is forwarded as given, with no check, after the usual member parameters.
                String resultstring = proxy.getLaborApprovalVacations(serverActionGetVacationsApproval, clubcontext.getCurrentIdClub(),
                         clubcontext.getKeyParamWSUserId(), userID,status,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<VacationAppovalRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<VacationAppovalRequest>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userRequest;
    }

    public List<ClubFilter> getVacationsFilters() throws IOException, TimeOutException, ServerDataException {

        List<ClubFilter> userFilters = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // Uses the same member-action call as the bag methods. Only the action name
                // differs.
                String resultstring = proxy.getServerMemberUserAction(serverActionGetVacationsApprovalFilter, clubcontext.getCurrentIdClub(),
                         clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubFilter>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubFilter>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return userFilters;
    }

    //Working Aid----------------------------------------------------------------------------------

    public WorkingAidConfig getConfigWorkingAid(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                // Both the action and the module code come from the caller and are forwarded
                // unchanged.
                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidConfig>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidConfig>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null) {

                            // Only the first configuration is returned. An empty or null list
                            // falls through to the null below.
                            if(clubServerResponseList.data.size()>0){
                                return  clubServerResponseList.data.get(0);
                            }
                        }

                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        // Also returned when the context is missing, the body is empty, or the JSON could not be
        // read.
        return null;
    }

    public List<WorkingAid> getWorkingAids(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAid> workingAidList = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAid>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAid>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidList;
    }

    public List<WorkingAidAppovalRequest> getWorkingAidRequest(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidAppovalRequest> workingAidRequest = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidAppovalRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidAppovalRequest>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidRequest;
    }

    public List<WorkingAidRejectType> getWorkingAidRejectTypes(String serverAction,String workingAidId,String workingRequestId) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidRejectType> workingAidRejectTypes = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                // The argument order places the club id between the two request ids. Keep it
                // aligned with the proxy method's parameters.
                String resultstring = proxy.getWorkAidRejectedTypesUserAction(serverAction, workingAidId, clubcontext.getCurrentIdClub(),workingRequestId,
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidRejectType>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidRejectType>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidRejectTypes;
    }

    public List<WorkingAidsMyRequest> getMyWorkingAidsRequest(String serverAction,String moduleCode) throws IOException, TimeOutException, ServerDataException {

        List<WorkingAidsMyRequest> workingAidMyRequestLits = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            String userID = clubcontext.getMemberInfo(null).idMember;
            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserActionModuleID(serverAction,moduleCode, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<WorkingAidsMyRequest>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<WorkingAidsMyRequest>>>() {
                        });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return workingAidMyRequestLits;
    }

    //Security Movility Services-------------------------------------------------------------------

    public List<ClubSecurityCar> getSecurityCars() throws IOException, TimeOutException, ServerDataException {

        List<ClubSecurityCar> securityCars = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityCars, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubSecurityCar>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubSecurityCar>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityCars;
    }

    public ClubSecurityMovilityConfig getSecurityVialConfig() throws IOException, TimeOutException, ServerDataException {

        ClubSecurityMovilityConfig securityConfig = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityConfig, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        // data is a single object here, not a list. A response whose data is an
                        // array fails to parse, is logged, and yields null.
                        ClubServerResponse<ClubSecurityMovilityConfig> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<ClubSecurityMovilityConfig>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityConfig;
    }

    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String carId) throws IOException, TimeOutException, ServerDataException {

        ClubSecurityMovilityFormsResponse securityFormResponse = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                // carId is forwarded unchanged as the second argument, ahead of the club id.
                String resultstring = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility, carId,clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID,"57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        // As with the config call, data is one object. A list-shaped response is
                        // treated as a JSON error and gives null.
                        ClubServerResponse<ClubSecurityMovilityFormsResponse> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityFormResponse;
    }

    public List<ClubSecurityHistory> getSecurityHistory() throws IOException, TimeOutException, ServerDataException {

        List<ClubSecurityHistory> securityHistory = null;

        if (gContext != null) {

            ClubContext clubcontext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String userID = clubcontext.getMemberInfo(null).idMember;

            try {
                String tokenKey = TokenHelper.getToken(this);

                String resultstring = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory, clubcontext.getCurrentIdClub(),
                        clubcontext.getKeyParamWSUserId(), userID, "57",
                        serverDeviceValue, clubcontext.getUserType(), tokenKey);

                if (resultstring != null && !TextUtils.isEmpty(resultstring))
                {
                    if (mMapper != null)
                    {
                        ClubServerResponse<List<ClubSecurityHistory>> clubServerResponseList =
                                mMapper.readValue(resultstring, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>() {
                                });

                        if(!clubServerResponseList.status) {
                            throw new ServerDataException(clubServerResponseList.message);
                        }

                        if(clubServerResponseList.data!=null)
                            return clubServerResponseList.data;
                    }
                }

            } catch (JsonProcessingException exp) {
                Log.d("json_Error", exp.toString());
            } catch (IOException | ServerDataException exp) {
                throw exp;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return securityHistory;
    }

    public ClubFedegolfConfiguration getConfigFedegolf( ) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // The application cast and the member lookup sit outside the try. Whatever they throw
            // reaches the caller unchanged instead of being turned into TimeOutException.
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // The literal "57" goes in the same argument position in every proxy call of this
                // class, so keep them all in step.
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    // With no mapper the request has already gone out. The reply is then dropped
                    // and null is returned.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfConfiguration>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first element of the list is used. A true status
                                    // with null or empty data gives null, not an exception.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            // A false status passes the server's message text through unchanged.
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this handler has to
                // stay ahead of the IOException one or the code will not compile. A malformed
                // reply is only logged, and the method then falls through to return null.
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                // Anything else thrown inside the try becomes a TimeOutException with no message
                // and no cause. That includes runtime exceptions from the token lookup, the proxy
                // or the mapper, so a caller cannot tell these apart from a real timeout.
                throw new TimeOutException();
            }
        }
        // Null here covers several cases: no context, no mapper, an empty reply, a reply that
        // failed to parse, and a true status with null or empty data. Callers must handle null
        // alongside the exceptions.
        return null;
    }

    //// CounterTickets Services
    public ClubTicketsReservationsConfig getConfigServicesTickets( ) throws IOException, TimeOutException, ServerDataException {

        // This follows the same rule as getConfigFedegolf: only the first configuration in the
        // list is returned.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubTicketsReservationsConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The whole list is returned, so an empty list reaches the caller as is. Only null data with a
     * true status ends in null.
     */
    public List<ClubServiceTicket> getServicesTickets() throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetServicesTickets,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceTicket>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                // No size check is made here, so an empty list is a valid result.
                                return response.data;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This takes the same path as getServicesTickets, but for the state-account action and
     * ClubServiceBuyTicket items.
     */
    public List<ClubServiceBuyTicket> getServicesTicketsStateAccount() throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceBuyTicket>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                return response.data;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * idTicketBuy is passed to the proxy right after the member id.
     */
    public ClubServerResponse validateTicketBuy(String idTicketBuy) throws IOException, TimeOutException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.validateTicketBuy(serverActionValidateTicketBuy,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,idTicketBuy,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        // The raw ClubServerResponse type gives data no concrete element type, so
                        // Jackson binds it to generic maps and lists.
                        ClubServerResponse response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse>() {
                        });
                        // The reply is returned whatever its status. Callers must check status and
                        // message themselves, because this method never throws
                        // ServerDataException.
                        return response;

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This method returns the caddie list for the given slot and filters. The member id is not
     * sent; the caddie id is.
     */
    public List<ServiceCaddie> getCadiesServiceReservation(String fdate, String ftimeStart, String ftimemEd, String idcategory, String qpersons, String typeGroup, String typeUseCarry, String idCaddie) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // The proxy takes these arguments in a different order from this method's own
                // parameters: idCaddie comes right after the club id, and typeUseCarry comes last
                // after the key param. Check each position if either signature changes.
                responseJSONServer = proxy.getCaddieServiceAction(servergetActionCaddiesReservation,clubContext.getCurrentIdClub(), idCaddie, fdate, ftimeStart, ftimemEd, idcategory, qpersons, typeGroup,"57",serverDeviceValue,clubContext.getUserType(),tokenF,clubContext.getKeyParamWSUserId(),typeUseCarry);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCaddie>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                // An empty list is returned as is. Only a null list throws.
                                return response.data;
                            }else{
                                // A true status with null data throws here instead of returning
                                // null. The message is serverErrorResponse, a space and the server
                                // message.
                                throw new ServerDataException(serverErrorResponse + " " +response.message);
                            }
                        }else{
                            // This uses the same prefixed message format as the null-data case
                            // above.
                            throw new ServerDataException(serverErrorResponse + " " +response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This returns caddie categories for the course and time range. The member id is not sent.
     */
    public List<ServiceCategoryCaddie> getCategoriesCadies(String fdate,String ftimeStart,String ftimemEd,String idCourse) throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                // ftimemEd is passed last, after the key param, not next to ftimeStart. idCourse
                // follows the club id.
                responseJSONServer = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation,clubContext.getCurrentIdClub(), idCourse, fdate, ftimeStart, "57",serverDeviceValue,clubContext.getUserType(),tokenF,clubContext.getKeyParamWSUserId(),ftimemEd);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCategoryCaddie>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                return response.data;
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //// END CounterTickets Services



    ///// Carrito --- Carry
    public List<BagHistory> getBagHistory(String serverAction, String dateParam) throws IOException, TimeOutException, ServerDataException {

        // The server action is supplied by the caller, and dateParam is sent unchanged in the date
        // slot of the proxy call.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer =  proxy.getServerDateMemberAction(serverAction,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser, dateParam ,"57",serverDeviceValue,clubContext.getUserType(),tokenF);



                // TextUtils.isEmpty is true for null as well, so this single check covers both
                // cases.
                if(!TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<BagHistory>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<BagHistory>>>() {
                        });
                        if (response.status) {

                          if(response.data != null){

                                return response.data;

                          }else{
                              // Unlike most methods here, a true status with null data throws,
                              // using serverErrorData as the message.
                              throw new ServerDataException(serverErrorData);
                          }

                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {

            }
            catch (IOException e) {
                // A malformed reply is caught by the empty JsonProcessingException handler above.
                // It is not logged and ends in null.
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {

                throw new TimeOutException();
            }
        }
        return null;
    }

    ///// END Carrito --- Carry

    ////// CHECKIN LABOR
    public ClubCheckingLaborConfig getCheckingLaborConfig( ) throws IOException, TimeOutException, ServerDataException {

        // data is a single object here, not a list, so nothing is unwrapped.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubCheckingLaborConfig> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubCheckingMember getCheckingLaborUser( ) throws IOException, TimeOutException, ServerDataException {

        // The response shape and null rules are the same as in getCheckingLaborConfig.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubCheckingMember> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /////// END CHECKIN LABOR


    ///////// PQR
    public ClubPQRConfig getPQRConfig( ) throws IOException, TimeOutException, ServerDataException {

        // A single-object response, handled the same way as the labour check-in config.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionGetConfigPQR,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubPQRConfig> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubPQRConfig>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /////// END PQR

    ///////// Diagnosic
    public ClubDiagnosicValidation validateUserFillDiagnosic( ) throws IOException, TimeOutException, ServerDataException {

        // A single-object response. A true status with null data gives null.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverActionValidateFillDiagnosic,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubDiagnosicValidation> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<ClubDiagnosicValidation>>() {
                        });
                        if (response.status) {
                            if(response.data != null){

                                    return response.data;

                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /////// END Diagnosic

    ///////// Directory
    public ClubContactsConfig getConfigDirectory(String serverAction, String idModule) throws IOException, TimeOutException, ServerDataException {

        // Both the action and the module id come from the caller. The module id goes in second
        // position, ahead of the club id.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {


                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserActionModuleID(serverAction,idModule,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubContactsConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<ClubContactsConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first configuration in the list is used.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /////// END Directory

    ///////// Galleries
    public GalleryConfig getConfigGallery(String serverActionMember, String serverActionEmployee) throws IOException, TimeOutException, ServerDataException {

        // The two action names let one method serve both kinds of user. The user type chooses
        // which one is sent.
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idUser = clubContext.getMemberInfo(null).idMember;
            String responseJSONServer;
            try {

                // Employees use their own server action
                String serverAction = clubContext.getUserType().equalsIgnoreCase("Empleado")?serverActionEmployee:serverActionMember;

                String tokenF = TokenHelper.getToken(this);
                responseJSONServer = proxy.getServerMemberUserAction(serverAction,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idUser,"57",serverDeviceValue,clubContext.getUserType(),tokenF);


                if(responseJSONServer != null && !TextUtils.isEmpty(responseJSONServer)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<GalleryConfig>> response = mMapper.readValue(responseJSONServer, new TypeReference<ClubServerResponse<List<GalleryConfig>>>() {
                        });
                        if (response.status) {
                            if(response.data != null){
                                if(response.data.size() > 0){
                                    // Only the first gallery configuration is used. An empty list
                                    // gives null.
                                    return response.data.get(0);
                                }
                            }
                        }else{
                            throw new ServerDataException(response.message);
                        }

                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }
            catch (IOException e) {
                throw e;
            }
            catch (ServerDataException e) {
                throw e;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first element of the server's list. Unlike getExchangesConfig, a successful
     * response with null or empty data counts as an error and throws ServerDataException.
     */
    public ClubReservationConfig getReservationConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubReservationConfig clubReservationConfig = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        // This runs outside the try, so an exception from getMemberInfo is not converted into
        // TimeOutException.
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            // The literal "57" is passed in the same position by every request in this class. Keep
            // them consistent when changing it.
            String responseJson = proxy.getServerMemberUserAction(serverActionGetReservationConfig, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            // A null or empty body gives null rather than an exception. Callers cannot tell it
            // apart from a parse failure.
            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            // The anonymous TypeReference subclass keeps the generic envelope type at runtime.
            // Without it, Jackson would see only the erased ClubServerResponse and could not build
            // the typed list.
            ClubServerResponse<List<ClubReservationConfig>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubReservationConfig>>>() {
            });
            // Example: status true with data [] throws ServerDataException(response.message) here.
            if (response.status && response.data != null && response.data.size() > 0) {
                clubReservationConfig = response.data.get(0);
            } else {
                throw new ServerDataException(response.message);
            }
        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so this clause must stay
            // before the IOException one. Parse failures are only logged, and the method returns
            // null.
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            // The catch-all is last so that IOException and ServerDataException keep their own
            // types. Everything else becomes TimeOutException.
            throw new TimeOutException();
        }

        return clubReservationConfig;
    }

    public List<ClubSection> getSectionsReservations() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubSection> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetReservationsCategories, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubSection>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
            });
            // When status is true, data is returned as is, which may be null or empty.
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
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

        return result;
    }

    public List<ClubAssociatedReservation> getClubesAssociatedReservations() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubAssociatedReservation> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetClubesAsociatedReservations, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubAssociatedReservation>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>>() {
            });
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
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

        return result;
    }

    /**
     * The action name is supplied by the caller. Any endpoint whose data maps to ClubGeneralFilter
     * can be queried.
     */
    public List<ClubGeneralFilter> getFilter(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubGeneralFilter> result = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubGeneralFilter>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubGeneralFilter>>>() {
            });
            if (response.status) {
                result = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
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

        return result;
    }

    /**
     * The action is supplied by the caller. A successful response with null or empty data returns
     * null instead of throwing.
     */
    public ClubExchangesConfig getExchangesConfig(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        ClubExchangesConfig config = null;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangesConfig>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangesConfig>>>() {
            });
            if (response.status) {
                // Only the first config is used. Any further elements are ignored.
                if (response.data != null && response.data.size() > 0)
                    config = response.data.get(0);
            } else {
                throw new ServerDataException(response.message);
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

        return config;
    }

    /**
     * This request sends no member id. It sends the origin club id, and the endpoint is chosen by
     * the filter.
     */
    public List<ClubExchangeCountry> getCountriesClubExchanges(String action, String idClubOrigin, String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubExchangeCountry> countries = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();

        // Normalising null to "" makes null and empty filters both take the unfiltered endpoint
        // below.
        filter = filter == null ? "" : filter;
        try {
            String token = TokenHelper.getToken(this);

            String responseJson;
            // An empty filter calls getServerMemberAction. A non-empty one calls
            // getServerExchangesCitiesAction, which carries the filter.
            if (TextUtils.isEmpty(filter)) {
                responseJson = proxy.getServerMemberAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, "57", serverDeviceValue, clubContext.getUserType(), token);
            } else {
                responseJson = proxy.getServerExchangesCitiesAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, filter, "57", serverDeviceValue, clubContext.getUserType(), token);
            }

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangeCountry>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangeCountry>>>() {
            });
            if (response.status) {
                countries = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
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

        return countries;
    }

    /**
     * Same request flow as getCountriesClubExchanges, mapped to ClubExchangeCity.
     */
    public List<ClubExchangeCity> getCitiesClubExchanges(String action, String idClubOrigin, String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<ClubExchangeCity> cities = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();

        // A null filter becomes "" so it selects the unfiltered endpoint.
        filter = filter == null ? "" : filter;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson;
            if (TextUtils.isEmpty(filter)) {
                responseJson = proxy.getServerMemberAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, "57", serverDeviceValue, clubContext.getUserType(), token);
            } else {
                responseJson = proxy.getServerExchangesCitiesAction(action, clubContext.getCurrentIdClub(),
                        idClubOrigin, filter, "57", serverDeviceValue, clubContext.getUserType(), token);
            }

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<ClubExchangeCity>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<ClubExchangeCity>>>() {
            });
            if (response.status) {
                cities = response.data;
            } else {
                throw new ServerDataException(serverErrorResponse + " " + response.message);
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

        return cities;
    }

    /**
     * The data here is a single object, not a list. The TypeReference must match that shape.
     */
    public CaddiesRequestConfig getCaddiesConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        CaddiesRequestConfig caddiesconfig = null;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServerMemberUserAction(serverActionGetConfigRequestCaddies, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            // Mapping fails if the server sends a list for this action. The failure is logged and
            // null is returned.
            ClubServerResponse<CaddiesRequestConfig> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<CaddiesRequestConfig>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesconfig = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return caddiesconfig;
    }

    /**
     * The endpoint depends on the user type. Employees get the employee-agenda clubs action.
     */
    public List<CaddiesRequestClubes> getClubesCaddies() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestClubes> caddiesRequestClubes = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            // The match is case-insensitive, so "empleado" also selects the employee action. This
            // runs inside the try, so a null user type ends as TimeOutException.
            String action = clubContext.getUserType().equalsIgnoreCase("Empleado")
                    ? serverActionGetEmployeeClubesRequestCaddies : serverActionGetClubesRequestCaddies;
            String responseJson = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestClubes>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestClubes = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return caddiesRequestClubes;
    }

    /**
     * clubId is the caddie club chosen by the user. It is sent alongside, not instead of, the
     * current club id.
     */
    public List<CaddiesRequestServices> getServicesCaddies(String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestServices> caddiesRequestServices = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getServiceCaddie(serverActionGetServicesRequestCaddies, clubContext.getCurrentIdClub(), clubId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestServices>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestServices>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestServices = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return caddiesRequestServices;
    }

    /**
     * serviceId and clubId are passed through unchecked. The order in the proxy call is serviceId,
     * then clubId.
     */
    public List<CaddiesRequestDates> getDatesCaddies(String serviceId, String clubId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        List<CaddiesRequestDates> caddiesRequestDates = null;
        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;

        try {
            String token = TokenHelper.getToken(this);

            String responseJson = proxy.getDatesCaddie(serverActionGetDatesRequestCaddies, clubContext.getCurrentIdClub(), serviceId, clubId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestDates>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestDates>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    caddiesRequestDates = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return caddiesRequestDates;
    }

    /**
     * The date is sent in whatever format the caller gives. No parsing or validation happens here.
     */
    public List<CaddiesRequestHourElement> getHourElementsCaddies(String serviceId, String clubId, String date) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        List<CaddiesRequestHourElement> result = null;

        try {
            String token = TokenHelper.getToken(this);

            // Argument order is serviceId, clubId, date. It differs from getCaddiesRequest, which
            // takes clubId first.
            String responseJson = proxy.getHoursElementCaddies(serverActionGetHourElementsRequestCaddies, clubContext.getCurrentIdClub(), serviceId, clubId, date,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestHourElement>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestHourElement>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    result = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return result;
    }

    /**
     * All six filters are passed to the proxy unchanged. Nulls are forwarded, and how they are
     * sent depends on the proxy.
     */
    public List<CaddiesRequestCaddies> getCaddiesRequest(String clubId, String serviceId, String date, String time, String employeeId, String caddieId) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubApplication app = (ClubApplication) gContext.getApplicationContext();
        ClubContext clubContext = app.getContext();
        String idMember = clubContext.getMemberInfo(null).idMember;
        List<CaddiesRequestCaddies> result = null;

        try {
            String token = TokenHelper.getToken(this);

            // The proxy expects the order clubId, serviceId, date, time, employeeId, caddieId,
            // followed by the common user parameters.
            String responseJson = proxy.getCaddiesRequest(serverActionGetCaddiesRequestCaddies, clubContext.getCurrentIdClub(), clubId, serviceId, date, time, employeeId, caddieId,
                    clubContext.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubContext.getUserType(), token);

            if (responseJson == null || TextUtils.isEmpty(responseJson) || mMapper == null)
                return null;

            ClubServerResponse<List<CaddiesRequestCaddies>> response = mMapper.readValue(responseJson, new TypeReference<ClubServerResponse<List<CaddiesRequestCaddies>>>() {
            });
            if (response.status) {
                if (response.data != null)
                    result = response.data;
            } else {
                throw new ServerDataException(response.message);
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

        return result;
    }

    /**
     * Returns the whole ClubServerResponse rather than only its data, so data may be null even
     * when status is true. A false status throws ServerDataException.
     */
    public ClubServerResponse<List<CaddiesStatusRequest>> getStateCaddiesRequest() throws IOException, TimeOutException, ServerDataException  {
        // Without a context no request is sent and null is returned. That is the same value
        // returned for an empty body, a missing mapper or a parse failure, so callers cannot tell
        // these cases apart.
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This is read before the try, so anything thrown while reading the member id reaches
            // the caller unchanged instead of being mapped to TimeOutException.
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // The literal "57" and the device value are sent unchanged in every request of
                // this class.
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetStatusRequestCaddies, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                // A null or empty body is not parsed, and the method falls through to return null.
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference subclass keeps the full generic type at
                        // runtime. With a plain class literal Jackson would build the list items
                        // as maps instead of the wrapper type.
                        ClubServerResponse<List<CaddiesStatusRequest>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CaddiesStatusRequest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else {
                            return response;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                // The original exception is not kept, so the real cause is lost to the caller.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the caddie reservations for the given day. The employee action is used only when the
     * user type equals "Empleado", ignoring case; every other user type gets the member action. A
     * true status with null data returns null.
     */
    public List<CaddiesReservationRequest> getCaddiesMemberReservation(String day) throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String actionServer = serverActionGetMemberRequestCaddies;
                // A null user type throws here, inside the try, so it comes back as
                // TimeOutException.
                if (clubData.getUserType().equalsIgnoreCase("Empleado")) {
                    actionServer = serverActionGetEmployeeRequestCaddies;
                }
                String viewResponse = proxy.getCaddiesMemberRequest(actionServer, clubData.getCurrentIdClub(), day, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<CaddiesReservationRequest>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CaddiesReservationRequest>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * A successful response without data gives null, the same result as having no context.
     */
    public CaddiesScheduleCaddie getCaddiesSchedule() throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetScheduleCaddies, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<CaddiesScheduleCaddie> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<CaddiesScheduleCaddie>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The action comes from the caller, unlike most calls here, which use a fixed action field. A
     * successful response must carry data; null data is treated as a server error.
     */
    public List<PollHistory> getPollsHistory(String action, String day, String idPoll) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerPollsDateMemberAction(action, clubData.getCurrentIdClub(),idPoll, clubData.getKeyParamWSUserId(), idMember, day, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<PollHistory>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<PollHistory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else if (response.data == null) {
                            throw new ServerDataException(serverErrorData);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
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

    public List<VotingHistory> getVotingHistory(String action, String day) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerDateMemberAction(action, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, day, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<VotingHistory>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<VotingHistory>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else if (response.data == null) {
                            throw new ServerDataException(serverErrorData);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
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

    ////////RAFFLE///////////
    //Se utiliza en los servicios del sorteo
    public List<ClubRaffleService> getRaffleServices() throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionRaffleServices, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleService>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleService>>>() {
                        });
                        if (!response.status) {
                            // The message is the serverErrorResponse prefix, a space, then the
                            // server message. A null server message appears as the text null.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            // Data is returned as parsed, so a successful response with no data
                            // yields null.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Se utiliza para obtener las fechas del servicio seleccionado en el sorteo
    public List<ClubRaffleDate> getDatesRaffle(String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getDateRaffle(serverActionRaffleDates, clubData.getCurrentIdClub(), idService, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleDate>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleDate>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Se utiliza en el filtro de la busqueda de socios
    public List<ClubMember> getClubMembersRaffleFilter(String query, String idDate, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // The query, date id and service id are forwarded as given; this method does no
                // trimming or checks.
                String viewResponse = proxy.getSearchMemberRaffleQuery(serverActionRaffleMembers, clubData.getCurrentIdClub(), query, clubData.getKeyParamWSUserId(), idMember, idDate, idService, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else if (response.data == null) {
                            // Null data throws with exactly the same text as a false status, so
                            // callers cannot tell the two cases apart from the message.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else {
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Para consultar los elementos de una fecha del sorteo
    public List<ClubRaffleElement> getElementsRaffle(String idService, String idDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getRaffleElements(serverActionRaffleElements, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, idService, idDate, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubRaffleElementsResponse> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<ClubRaffleElementsResponse>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                        else if (response.data == null || response.data.elements == null) {
                            // A null wrapper and a wrapper without an elements list are both
                            // reported as server errors, using the server's message.
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        } else {
                            // Only the elements list is returned; any other field of the wrapper
                            // is dropped here.
                            return response.data.elements;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //obtener las reservaciones que el usuario posee
    public List<ClubRaffleMyReservation> getRaffleReservationsUser() throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetUserRaffleServices, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubRaffleMyReservation>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<ClubRaffleMyReservation>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }else {
                            // A successful response without data returns null, the same value as
                            // no context or a parse failure.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //LABOR
    public List<LaborRejectType> getLaborRejectTypes(String action, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                // Both the action and the service id come from the caller.
                String viewResponse = proxy.getLaborRejectedTypesUserAction(action, clubData.getCurrentIdClub(),idService, clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<LaborRejectType>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<LaborRejectType>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else{
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //Carpool
    public CarpoolConfig getCarpoolConfig() throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getServerMemberUserAction(serverActionGetConfigCarpool, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<CarpoolConfig> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<CarpoolConfig>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        } else {
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The day and move values are passed through unchanged. A successful response with null data
     * returns null, not an empty list.
     */
    public List<CarpoolResponse> getCarpoolAvalaibles(String day, String move) throws IOException, TimeOutException, ServerDataException  {
        if(gContext!=null) {
            ClubContext clubData = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember=clubData.getMemberInfo(null).idMember;
            try {
                String keyParamWSToken = TokenHelper.getToken(this);
                String viewResponse = proxy.getCarpoolAvalaiblesAction(serverActionGetCarpoolAvalaibles,day, move, clubData.getCurrentIdClub(), clubData.getKeyParamWSUserId(), idMember, "57", serverDeviceValue, clubData.getUserType(), keyParamWSToken);
                if (viewResponse != null && !TextUtils.isEmpty(viewResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<CarpoolResponse>> response = mMapper.readValue(viewResponse, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {
                        });
                        if (!response.status) {
                            throw new ServerDataException(response.message);
                        }else{
                            if(response.data != null){
                                return response.data;
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se){
                throw se;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //region carpool publications and requests

    public List<CarpoolResponse> getCarpoolMyPublications() throws IOException, TimeOutException, ServerDataException {
        // Without a Context there is no ClubContext to read the club, user and member from, so the
        // method returns null without contacting the server.
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            // This lookup runs outside the try. An exception thrown here reaches the caller as it
            // is, not as TimeOutException.
            String memberId=context.getMemberInfo(null).idMember;

            try {
                // A token is fetched for every request. The call sits inside the try, so its
                // failures are mapped the same way as those of the request itself.
                String token = TokenHelper.getToken(this);
                // The literal "57" and serverDeviceValue go in the same positions in every request
                // made by this class.
                String response = proxy.getServerMemberUserAction(serverActionGetMyPublicationsCarpool, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<CarpoolResponse>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                // JsonProcessingException is a subclass of IOException, so this clause has to stay
                // ahead of the IOException clause. A malformed body is only logged here, and the
                // method falls through to return null instead of throwing.
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                // These are rethrown unchanged so that a network failure or a server-reported
                // failure is not turned into TimeOutException by the catch-all below.
                throw e;
            }catch(Exception e){
                // Everything else, including unchecked exceptions such as a NullPointerException
                // or ClassCastException from the proxy or the mapper, reaches the caller as
                // TimeOutException. The original exception is not attached to it.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<CarpoolMyRequest> getCarpoolMyRequests() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetMyRequestCarpool, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<CarpoolMyRequest>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CarpoolMyRequest>>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region Reservation TimeTable

    public ReservationsTimeTableConfig getReservationsTimeTableConfig(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableConfig, idSubModule, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<ReservationsTimeTableConfig> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ReservationsTimeTableConfig>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubReservationsTimeTableService> getReservationsTimeTableServices(String idSubModule, String idCurrentClub) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // idCurrentClub is sent as its own argument, ahead of the club id taken from the
                // context, so both reach the server.
                String responseData = proxy.getReservationsTimeTableServices(serverActionReservationsTimeTableServices,idCurrentClub, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token, idSubModule);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ClubReservationsTimeTableService>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubReservationsTimeTableService>>>() {});
                            // Unlike the carpool calls, a true status returns data as it is, even
                            // when data is null.
                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }
                            else
                                return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableChild> getReservationsTimeTableChild(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String responseData = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableChildList,idSubModule, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ReservationsTimeTableChild>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ReservationsTimeTableChild>>>() {});
                            // A true status returns data as it is, which may be null.
                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }
                            else
                                return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableMyReservations> getReservationsTimeTableMyReservations(String idSubModule) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();
            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableMyReservations, idSubModule, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<List<ReservationsTimeTableMyReservations>> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ReservationsTimeTableMyReservations>>>() {});
                            // A true status returns data as it is, which may be null.
                            if(!parsedResponse.status){
                                throw new ServerDataException(serverErrorResponse + " " + parsedResponse.message );
                            }
                            else
                                return parsedResponse.data;
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ReservationsTimeTableElements> getReservationsTimeTableElements(String idSubModule, String idTimeTable, String idService) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext=((ClubApplication)gContext.getApplicationContext()).getContext();

            String ownerId=cContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                // idService takes the position that the other timetable calls give to idSubModule.
                // idSubModule and idTimeTable are passed last.
                String responseData = proxy.getReservationsTimeTableElements(serverActionReservationsTimeTableElements, idService, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), ownerId, "57", serverDeviceValue, cContext.getUserType(), token, idSubModule, idTimeTable);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {
                            ClubServerResponse<List<ReservationsTimeTableElements>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ReservationsTimeTableElements>>>() {});
                            if (!response.status) {
                                throw new ServerDataException(response.message);
                            }
                            else if (response != null && response.data != null) {
                                return response.data;
                            }
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region Benefits

    public BenefitConfiguration getConfigBenefit(String idMember) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The member id comes from the caller rather than from the logged-in member. This
                // method makes no getMemberInfo lookup.
                String response = proxy.getServerMemberUserAction(serverActionGetConfigBenefits, context.getCurrentIdClub(),context.getKeyParamWSUserId(),idMember, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            ClubServerResponse<BenefitConfiguration> parsedResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<BenefitConfiguration>>() {});
                            if(!parsedResponse.status){
                                throw new ServerDataException(parsedResponse.message);
                            }
                            else if(parsedResponse.data!=null)
                                return parsedResponse.data;
                        }
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region parametros para pagos de reservas

    public ClubServerResponse<PayReservationLaterReservation> getDataPayReservation(String idReservation) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null){
            ClubContext context=((ClubApplication)gContext.getApplicationContext()).getContext();

            String memberId=context.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                // idReservation goes in the second position, before the club id.
                String response = proxy.getReservationPayParams(serverActionPayReservationParameters,idReservation, context.getCurrentIdClub(),context.getKeyParamWSUserId(),memberId, "57" , serverDeviceValue, context.getUserType(), token);

                if(response!=null){
                    if(!TextUtils.isEmpty(response)){
                        if(mMapper!=null){
                            // The whole envelope is returned without looking at status, so the
                            // caller must check status and message itself. This is the only method
                            // here that never turns a false status into ServerDataException.
                            return mMapper.readValue(response, new TypeReference<ClubServerResponse<PayReservationLaterReservation>>() {});
                        }
                    }
                }
            } catch (JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException | ServerDataException e){
                throw e;
            }catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion

    //region tickets de descuento

    public List<TicketDiscount> getTicketsServiceReservation(String idService, String idTicket, String idClubS) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // No member id is sent. The request is identified by the current club id, then
                // idClubS, idTicket and idService, in that order.
                String responseData = proxy.getServerServiceMemberAction(servergetActionTicketDiscountReservation, cContext.getCurrentIdClub(), idClubS, idTicket, idService, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<TicketDiscount>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<TicketDiscount>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null data list counts as a server error here, so a true status
                            // never returns null from this method.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion

    //region datos para invitaciones externas

    public List<ClubField> getExternalGuestFieldsService(String idService, String idTicket, String idClubS) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // This uses the same proxy call and argument order as the discount tickets
                // request, with a different action.
                String responseData = proxy.getServerServiceMemberAction(servergetActionExternalGuestReservation, cContext.getCurrentIdClub(), idClubS, idTicket, idService, "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubField>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null field list counts as a server error, as it does for discount
                            // tickets.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //endregion


    //region noticias publicas

    public ClubPublicNewsConfig getPublicNewsConfig() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Public requests carry only the club id, "57", the device, the user type and the
                // token. No member or user id is sent.
                String responseData = proxy.getServerAction(servergetActionPublicConfigNews, cContext.getCurrentIdClub(), "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPublicNewsConfig>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubPublicNewsConfig>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // The server answers with a list, and only its first element is used.
                            // A null or empty list is reported as ServerDataException, like a
                            // false status.
                            if(response.data != null && response.data.size() > 0) {

                                return response.data.get(0);

                            }
                            else{
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPublicNews> getNewsPublic() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext cContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String responseData = proxy.getServerAction(servergetActionPublicNews, cContext.getCurrentIdClub(), "57", serverDeviceValue, cContext.getUserType(), token);

                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData)) {
                        if (mMapper != null) {

                            ClubServerResponse<List<ClubPublicNews>> response = mMapper.readValue(responseData, new TypeReference<ClubServerResponse<List<ClubPublicNews>>>() {
                            });

                            if (!response.status) {
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            // A null news list counts as a server error, so a true status never
                            // returns null from this method.
                            if(response.data == null){
                                throw new ServerDataException(serverErrorResponse + " " + response.message);
                            }

                            return response.data;
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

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
                MultiValueMap payFontsParams = new LinkedMultiValueMap<String, Object>();
                payFontsParams.add("action", "getfuentespagowompi");
                payFontsParams.add(mclubctx.getKeyParamWSUserId(), mclubctx.getMemberInfo(null).idMember);

                if (payWompiConfig!=null&&payWompiConfig.extraParams!=null){
                    for (PayWompiExtraParams extraParam : payWompiConfig.extraParams) {
                        // add appends rather than replaces. An extra parameter whose key matches
                        // one added below, for example IDClub, is sent with two values, and
                        // LinkedMultiValueMap keeps them in insertion order with the extra
                        // parameter first.
                        payFontsParams.add(
                                extraParam.key,
                                extraParam.value
                        );
                    }
                }

                payFontsParams.add("IDClub", mclubctx.getCurrentIdClub());
                // The same version literal is repeated in every request of this class, so changing
                // it in one place leaves the other calls sending the old value.
                payFontsParams.add(serverAppVersion, "57");
                payFontsParams.add(serverDevice, serverDeviceValue);
                payFontsParams.add(serverTypeApp, mclubctx.getUserType());
                payFontsParams.add("TokenID", mToken);
                payFontsParams.add("LANG", mclubctx.getCurrentLocaleLanguage());
                payFontsParams.add("TokenSesion", mclubctx.getSessionToken());


                String payFontsResponse = proxy.setServerPost(payFontsParams);

                // The request has already been sent when the mapper is checked, so with a null
                // mapper the server still gets the call but this method returns null.
                // TextUtils.isEmpty is true for null as well, so a null or empty reply also ends
                // in return null.
                if (payFontsResponse != null && !TextUtils.isEmpty(payFontsResponse) && mMapper != null) {
                    ClubServerResponse<List<PayWompiFont>> response = mMapper.readValue(payFontsResponse, new TypeReference<ClubServerResponse<List<PayWompiFont>>>() {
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
                String resServiceExtraHoursChekingLabor = proxy.getServerMemberUserYearAction(serverActionGetMyExtraHoursChekingLabor,
                        clubId, mclubctx.getKeyParamWSUserId(), mclubctx.getMemberInfo(null).idMember, year,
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
                        // Only the first element of the returned list is used. An empty list, like a
                        // null first element, is reported with the server's message.
                        ClubBillingResponse responseResult=response.data.isEmpty() ? null : response.data.get(0);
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
                String previousGuestsResponse = proxy.getServicePrevGuest(servergetActionPrevExternalGuest, mclubctx.getCurrentIdClub(), amountGuests, reservationId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken,reservationCode,moduleId);

                if (previousGuestsResponse != null && !TextUtils.isEmpty(previousGuestsResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubResGuestPrev>> response = mMapper.readValue(previousGuestsResponse, new TypeReference<ClubServerResponse<List<ClubResGuestPrev>>>() {});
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
                    return mMapper.readValue(resCodeGuest, new TypeReference<ClubServerResponse>() {});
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
                String resServiceBillingDetail = proxy.getBillingDetailItems("getdetallefacturadetallado", dateIni,dateEnd, billingId,
                        clubId, mclubctx.getKeyParamWSUserId(), userId,
                        "57", serverDeviceValue, mclubctx.getUserType(), mToken);


                if (resServiceBillingDetail != null && !TextUtils.isEmpty(resServiceBillingDetail) && mMapper != null) {
                    ClubServerResponse<ClubBillingDetailPay> response = mMapper.readValue(resServiceBillingDetail, new TypeReference<ClubServerResponse<ClubBillingDetailPay>>() {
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
}
