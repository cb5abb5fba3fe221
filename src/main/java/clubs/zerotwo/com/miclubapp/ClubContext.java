/*
 * Keeps the app's state in one private SharedPreferences file named club_context: plain strings
 * for the club id, user type, session token and instance id, and Jackson JSON text for objects and
 * lists. Each write* method turns its value into JSON through write and stores it with apply, so
 * the disk save happens asynchronously. getMemberInfo and getInfoClub parse that JSON back through
 * read. Reads fall back to a default or to null when a key was never stored.
 */
package clubs.zerotwo.com.miclubapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's state, kept across starts in SharedPreferences: the club, the user type, the member
 * and its session, the club's information and what the server calls store.
 */
public class ClubContext {

    public static final String PREFERENCES = "club_context";
    public static final String USER_TYPE_MEMBER = "Socio";
    public static final String USER_TYPE_EMPLOYEE = "Empleado";

    private static final String KEY_ID_CLUB = "idClub";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_MEMBER = "member";
    private static final String KEY_SESSION_TOKEN = "sessionToken";
    private static final String KEY_INFO_CLUB = "infoClub";
    private static final String KEY_SPLASH = "splash";
    private static final String KEY_GEO = "geo";
    private static final String KEY_LABELS_LOGIN_HANDICAP = "labelsLoginHandicap";
    private static final String KEY_DRAWER_MODULES = "drawerModules";
    private static final String KEY_CENTER_MODULES = "centerModules";
    private static final String KEY_INSTANCE_ID = "instanceId";
    private static final String KEY_DIAGNOSIC = "diagnosic";
    private static final String KEY_CONTACTS_REGISTER = "contactsRegister";

    /**
     * Kept to read the default club id from the app's resources.
     */
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * One mapper is shared by write and read, so stored text parses back with the same settings it
     * was written with.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    public ClubContext(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getCurrentIdClub() {
        // Until a club id is stored, the one built into the resources (R.string.club_id) is
        // returned.
        return preferences.getString(KEY_ID_CLUB, context.getString(R.string.club_id));
    }

    /**
     * "Socio" for a member, "Empleado" for an employee; sent to the server as TipoApp.
     */
    public String getUserType() {
        // With nothing stored, the user counts as a member.
        return preferences.getString(KEY_USER_TYPE, USER_TYPE_MEMBER);
    }

    /**
     * The name of the parameter that carries the user's id to the server.
     */
    public String getKeyParamWSUserId() {
        // Compared without case, so "empleado" also gives "IDUsuario"; any other type, including
        // the default "Socio", gives "IDSocio".
        return USER_TYPE_EMPLOYEE.equalsIgnoreCase(getUserType()) ? "IDUsuario" : "IDSocio";
    }

    public String getCurrentLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Made once, on first use, and kept.
     */
    public String getInstanceId() {
        // A random UUID is stored the first time and the same text comes back on later calls;
        // apply saves asynchronously, but the in-memory preferences already hold the new value for
        // the next read.
        String id = preferences.getString(KEY_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTANCE_ID, id).apply();
        }
        return id;
    }

    /**
     * The Context argument is not used; the member comes from the stored JSON, or null if none was
     * written or it does not parse.
     */
    public ClubMember getMemberInfo(Context ignored) {
        return read(KEY_MEMBER, ClubMember.class);
    }

    public void writeMemberInfo(ClubMember member) {
        write(KEY_MEMBER, member);
    }

    public String getSessionToken() {
        // Empty text, not null, when no token is stored.
        return preferences.getString(KEY_SESSION_TOKEN, "");
    }

    public void writeSessionToken(ClubMember member) {
        // A null member sets the token to empty text rather than removing the key.
        preferences.edit().putString(KEY_SESSION_TOKEN, member == null ? "" : member.sessionToken).apply();
    }

    public ClubInformation getInfoClub() {
        return read(KEY_INFO_CLUB, ClubInformation.class);
    }

    public void writeInfoClub(ClubInformation information) {
        write(KEY_INFO_CLUB, information);
    }

    public void writeSplash(List<String> splashes) {
        write(KEY_SPLASH, splashes);
    }

    public void writeGeoGeneral(Object geoInfo) {
        write(KEY_GEO, geoInfo);
    }

    public void writeLabelsLoginHandicap(ClubInformation information) {
        // Stored as a two-element JSON array: the login label first, then the handicap label.
        write(KEY_LABELS_LOGIN_HANDICAP, new String[]{information.labelLogin, information.labelHandicap});
    }

    /**
     * Two separate writes, each applied on its own: drawer modules under one key, center modules
     * under another.
     */
    public void writeAppModules(List<Object> drawerModules, List<Object> centerModules) {
        write(KEY_DRAWER_MODULES, drawerModules);
        write(KEY_CENTER_MODULES, centerModules);
    }

    public void writeDiagnosic(List<ClubHistoryDiagnosic> history) {
        write(KEY_DIAGNOSIC, history);
    }

    public void writeContactsRegister(List<ClubHistoryContactRegister> history) {
        write(KEY_CONTACTS_REGISTER, history);
    }

    /**
     * Notes a login into the log: the club it was made for. The login data itself is not logged.
     */
    public void logLogin(Context context, String data, String idClub) {
        // Only the club id reaches the log; context and data are not used.
        Log.i("ClubContext", "login, club " + idClub);
    }

    /**
     * If Jackson cannot serialize the value, the failure is logged and the key keeps its earlier
     * content.
     */
    private void write(String key, Object value) {
        try {
            preferences.edit().putString(key, mapper.writeValueAsString(value)).apply();
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }
    }

    /**
     * Returns null both when the key is absent and when its JSON cannot be mapped to type; the
     * parse error is only logged.
     */
    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
            return null;
        }
    }
}
