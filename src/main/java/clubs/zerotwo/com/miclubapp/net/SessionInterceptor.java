/*
 * Spring HTTP client interceptor that looks up the current session token on the application object
 * each time a request is sent, and sets it as a header when one exists. Nothing else in the
 * request or response is touched.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

import clubs.zerotwo.com.miclubapp.ClubApplication;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Adds the member's session token, as ClubContext keeps it, to each request (header TokenSesion).
 */
public class SessionInterceptor implements ClientHttpRequestInterceptor {

    public static final String HEADER_SESSION_TOKEN = "TokenSesion";

    /**
     * Only used to reach the application object, which must be a ClubApplication or the cast
     * fails.
     */
    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        // Read per request, so a token set or cleared after construction applies to the next call.
        String session = ((ClubApplication) context.getApplicationContext()).getContext().getSessionToken();
        // A null or empty token sends the request without this header; set replaces any value
        // already present.
        if (session != null && !session.isEmpty()) {
            request.getHeaders().set(HEADER_SESSION_TOKEN, session);
        }
        return execution.execute(request, body);
    }
}
