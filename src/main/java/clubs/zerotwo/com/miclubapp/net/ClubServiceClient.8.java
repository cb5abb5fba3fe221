package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubAccessGuestType;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Peticiones a servicios WS
 */
public class ClubServiceClient {
    /**
     * This text is prefixed to some ServerDataException messages, followed by a space.
     */
    String serverErrorResponse = "";

    /**
     * This context is used only by the calls that do not receive an Activity. While it is null,
     * those calls return null.
     */
    Context gContext; //Contexto de la aplicacion

    /**
     * Every request goes through this port. If it is null, each call fails inside its try block
     * and is reported as a TimeOutException.
     */
    ClubServiceRestPort proxy;
    /**
     * When this is null, every call returns null without parsing, even if the server answered.
     */
    private ObjectMapper mMapper;

    /**
     * These are the action names sent to the server. Each method uses exactly one of them, except
     * the delivery, event and generic post calls.
     */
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

    /**
     * This device value is sent with every request built from individual arguments.
     */
    String serverDeviceValue = "Android";

    /**
     * List classifieds categories
     *
     * @return List<ClassifiedCategory>
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity a,String memberId ) throws IOException,
            TimeOutException, ServerDataException {
        if(a!=null) {
            // The club context is looked up before the try block. A failing cast to
            // ClubApplication therefore escapes as an unchecked exception and is not turned into a
            // TimeOutException.
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();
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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                // This rethrow keeps the server's own message. Without it, the catch-all below
                // would turn the ServerDataException into a TimeOutException with no message.
                throw d;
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
    public List<Classified> getClassifieds(Activity a, String searchTerm, String idCategory,
                                                        String page, String itemsPerPage
    ) throws IOException, TimeOutException, ServerDataException {

        if(a!=null) {
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();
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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;

            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public ClubServerResponse closeSession(Activity a,String memberId) throws IOException, TimeOutException, ServerDataException {
        if(a!=null) {

            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();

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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    //VALIDACION DE PAGO DE RESERVAS
    public ClubServerResponse validatePayReservation(Activity a, String idReservation,String idClient) throws IOException, TimeOutException {
        if(a!=null) {
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.validatePayReservation(idClient, serverActionValidatePayRes, mClubContext.getCurrentIdClub(), idReservation, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    final ClubServerResponse response;
                    response = mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                    // Status is not checked here, so a response that reports failure is returned
                    // as it is. Callers must read status themselves. For this reason no
                    // ServerDataException is ever thrown by this method.
                    return  response;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException i) {
                throw i;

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
                    final ClubServerResponse response;
                    response = mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                    // The same rule as the reservation payment applies: the status is not checked
                    // before returning.
                    return  response;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException i) {
                throw i;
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
                    final ClubServerResponse response;
                    response = mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                    return  response;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException i) {
                throw i;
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

    public ClubServerResponse validatePayHotel(Activity a, String idReservation,String userIdE) throws IOException, TimeOutException {
        if(a!=null) {
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // userIdE is sent first, in the slot the other payment calls use for the client
                // id.
                String jsonResponse = proxy.validatePayHotel(userIdE, serverActionValidatePayHotel, mClubContext.getCurrentIdClub(), idReservation, "57", serverDeviceValue, mClubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse) && mMapper!=null) {
                    final ClubServerResponse response;
                    response = mMapper.readValue(jsonResponse,new TypeReference<ClubServerResponse>() {});
                    return  response;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch (IOException i) {
                throw i;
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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Retrieves sub modules
     */
    public List<ClubSubmodule>  getSubModules(Activity a,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(a!=null) {
            ClubContext mContext = ((ClubApplication) a.getApplication()).getContext();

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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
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
    public ClubWebView getWebViewModuleInfo(Activity a,String idUser,String userType) throws IOException, TimeOutException {
        if(a!=null) {
            ClubContext mContext = ((ClubApplication) a.getApplication()).getContext();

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
            }catch (IOException i) {
                throw i;
            }  catch (Exception e) {

                throw new TimeOutException();
            }
        }
        return null;
    }


 /*-----------------ULTILIZACION ACCESO INFO VERSION 1----------------*/

    public List<ClubHistoryGuest>  getHistoryGuestV1(Activity a,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(a!=null) {
            ClubContext mContext = ((ClubApplication) a.getApplication()).getContext();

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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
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
    public List<ClubAccessGuestType> getGuestTypeListV1(Activity a,String idClient, String club) throws IOException, TimeOutException, ServerDataException{

        if(a!=null) {
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();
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
        } catch (IOException i) {
            throw i;
        } catch (ServerDataException d) {
            throw d;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        }
        return null;
    }

/*--------------ULTILIZACION DE ACCESO INFO VERSION 2------------------*/

    public List<ClubHistoryGuest>  getHistoryGuestV2(Activity a,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{


        if(a!=null) {
            ClubContext mContext = ((ClubApplication) a.getApplication()).getContext();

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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubAccessGuestType> getGuestTypeListAccessV2(Activity a,final MultiValueMap<String, String> params) throws IOException, TimeOutException, ServerDataException{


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
        } catch (ServerDataException d) {
            throw d;
        } catch (IOException i) {
            throw i;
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
    public List<ClubHistoryGuest>  getHistoryContractor(Activity a,String idClient, String userType) throws IOException, TimeOutException, ServerDataException{

        if(a!=null) {
            ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();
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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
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
    public List<ClubAccessGuestType> getGuestTypeListContractor(Activity a,String idClient, String club) throws IOException, TimeOutException, ServerDataException{


         if(a!=null) {
             ClubContext mClubContext = ((ClubApplication) a.getApplication()).getContext();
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
             } catch (IOException i) {
                 throw i;
             } catch (ServerDataException d) {
                 throw d;
             } catch (Exception e) {
                 throw new TimeOutException();
             }
         }
        return null;
    }





/*------------------------get document---------------------*/

    public ClubAccessResponse verifyDocument(Activity a,String document) throws IOException, TimeOutException, ServerDataException{

        if(a!=null) {
            ClubContext mContext = ((ClubApplication) a.getApplication()).getContext();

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
            } catch (IOException i) {
                throw i;
            } catch (ServerDataException d) {
                throw d;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }



    /**
     * ERRORES
     */
    /**
     * Thrown when a request fails for any reason other than I/O,
     * JSON parsing or an error reported by the server.
     */
    public class TimeOutException extends Exception {

        /**
         * Declared as an inner, non-static class, so each instance is tied to a ClubServiceClient.
         * It carries no message.
         */
        public TimeOutException() {
        }

    }

    /**
     * When the server response reports an error or carries no data
     */
    public class ServerDataException extends Exception {

        /**
         * The message is the server's text, sometimes with the serverErrorResponse prefix. It may
         * be null when the server sends none.
         */
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }
}
