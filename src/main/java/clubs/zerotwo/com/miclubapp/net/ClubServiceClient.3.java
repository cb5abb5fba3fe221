package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.maps.ClubResDateMapElement;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club reservation endpoints. Every public call follows the same pattern: it reads
 * the club context from gContext, fetches a token, calls proxy with an action name, parses the
 * JSON envelope into ClubServerResponse and checks status. When gContext is null no request is
 * made and the method returns null, or false for isUserValidableForAdd.
 */
public class ClubServiceClient
{
    Context gContext;
    private ObjectMapper mMapper;
    ClubServiceRestPort proxy;
    String serverDeviceValue = "Android";
    /**
     * Action names sent to the server to pick the operation. They must match the server's action
     * names exactly.
     */
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService =  "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    /**
     * Kept empty, so every ServerDataException message starts with a space. A server message "X"
     * becomes " X", and a null message becomes " null".
     */
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";

    /**
     * Thrown for any failure that is not an IOException or a ServerDataException, including
     * runtime errors raised while unwrapping the response. It is an inner, non-static class, so
     * creating one needs an enclosing ClubServiceClient instance.
     */
    public class TimeOutException extends Exception
    {
        public TimeOutException() {}
    }


    /**
     * Signals that the server answered with status false, or with status true but no usable data.
     * The message is built from the server's message field.
     */
    public class ServerDataException extends Exception
    {
        public ServerDataException(String resp)
        {
            super(resp);
        }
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
                        return (List<ClubResElement>)resp.data;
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
                        return (List<ClubGolfCourseResElement>)resp.data;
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


}
