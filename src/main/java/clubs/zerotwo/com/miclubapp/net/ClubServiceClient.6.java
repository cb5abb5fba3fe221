package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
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
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class ClubServiceClient {

    private ObjectMapper mMapper;

    ClubServiceRestPort proxy;
    Context gContext;

    /**
     * This device name is sent with every request.
     */
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";

    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";
    String serverActionAds = "getpublicidad";
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";


    /**
     * This checked exception is thrown when a response has status false. As a non-static inner
     * class, code outside this class must create it through an instance, as client.new
     * ServerDataException(message).
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * This exception is thrown for any failure that is not an IOException or a server-reported
     * error, not only timeouts. It is also a non-static inner class, so it needs an enclosing
     * ClubServiceClient instance.
     */
    public class TimeOutException extends Exception {

        public TimeOutException() {

        }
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
                            List<ClubFedegolfUser> list = serverResponse.data;
                            fedegolfUser = list.get(0);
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

                                ClubFedegolfHandicapDetail handicap = list.get(0);
                                handicapDetail = handicap;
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

        List<ProductCategory> deliveries = null;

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
                String idMember2 = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerMemberUserAction(idAction, gClubContext.getCurrentIdClub(), idMember2, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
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
                String idMember2 = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerDeliveryMemberAction(idAction, idRestaurant, gClubContext.getCurrentIdClub(), idMember2, idMember, "57", serverDeviceValue, gClubContext.getUserType(), token);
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
                String idMember2 = gClubContext.getKeyParamWSUserId();

                String jsonValues = proxy.getServerDeliverySearchMemberAction(idAction, idDelivery, gClubContext.getCurrentIdClub(), idMember2, idMember, query, "57", serverDeviceValue, gClubContext.getUserType(), token);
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
                            List<ClubExchangeStory> list = serverResponse.data;

                            exchanges = list;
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

}
