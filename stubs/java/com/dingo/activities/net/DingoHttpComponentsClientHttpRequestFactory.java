/*
 * Stand-in for outside code that can't be had: the HTTP request factory that ClubServiceClient
 * installs. A plain SimpleClientHttpRequestFactory (HttpURLConnection), since init() casts the
 * installed factory to that type to set its timeouts.
 */
package com.dingo.activities.net;

import android.content.Context;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class DingoHttpComponentsClientHttpRequestFactory extends SimpleClientHttpRequestFactory {

    public DingoHttpComponentsClientHttpRequestFactory(Context context) {
        super();
    }
}
