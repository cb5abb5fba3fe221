package clubs.zerotwo.com.miclubapp.net;

import android.os.SystemClock;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;

import java.io.IOException;

/**
 * The access token that every request carries as TokenID: asked of the server through
 * client.getToken(ClubContext) and kept while it is valid.
 */
public class TokenHelper {

    private static String token;
    private static long validUntil;

    public static synchronized String getToken(ClubServiceClient client)
            throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (token == null || SystemClock.elapsedRealtime() >= validUntil) {
            ClubToken clubToken = client.getToken(((ClubApplication) client.gContext.getApplicationContext()).getContext());
            if (clubToken == null) {
                return null;
            }
            token = clubToken.token;
            validUntil = SystemClock.elapsedRealtime() + clubToken.expiresIn * 1000;
        }
        return token;
    }
}
