package clubs.zerotwo.com.miclubapp.managers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The reversible encoding that member data travels in between the app and the club server
 * (login and getInfoMember): Base64 of the UTF-8 text.
 */
public class SCManager {

    private static final SCManager instance = new SCManager();

    public static SCManager getInstance() {
        return instance;
    }

    public String encode(String data) {
        return data == null ? null : Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }

    public String decode(String data) {
        return data == null ? null : new String(Base64.getDecoder().decode(data.trim()), StandardCharsets.UTF_8);
    }
}
