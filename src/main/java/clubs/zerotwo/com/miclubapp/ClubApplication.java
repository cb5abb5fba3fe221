package clubs.zerotwo.com.miclubapp;

import android.app.Application;
import android.content.Context;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceRestPortImpl;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the one ClubContext and the client of the club server, and sets up the
 * image loader.
 */
public class ClubApplication extends Application {

    /**
     * The setting (a Java system property) that points the app at another club server, e.g.
     * -Dclub.server.url=http://127.0.0.1:8099/services/endpoint.php. Without it the code's own
     * address stays.
     */
    public static final String SERVER_URL_SETTING = "club.server.url";

    private static Context andContext;

    private ClubContext context;
    private ClubServiceClient serviceClient;

    public static Context getAndContext() {
        return andContext;
    }

    /**
     * The server address to use: the setting's when it is given, else the code's own. Read at
     * each request, so a setting given after the start still counts.
     */
    public static String serverUrl(String codeUrl) {
        return System.getProperty(SERVER_URL_SETTING, codeUrl);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        andContext = this;
        context = new ClubContext(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        serviceClient = new ClubServiceClient(this, new ClubServiceRestPortImpl());
    }

    public ClubContext getContext() {
        return context;
    }

    public ClubServiceClient getServiceClient() {
        return serviceClient;
    }
}
