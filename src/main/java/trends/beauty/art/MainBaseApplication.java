/*
 * Creates the app's single OnlineConfigObject at startup and fills it from a JSON document fetched
 * on a new background thread, so callers of getOnlineConfigObject() can reach the object before
 * loading has finished. onCreate sets the static instance, and the URL is read once, when the
 * class loads.
 */
package trends.beauty.art;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import android.app.Application;

import trends.beauty.art.objects.OnlineConfigObject;

/**
 * The app's start: the host creates it from the manifest. It loads the online config on a
 * background thread, from the system property "config.online.url" when one is set.
 */
public class MainBaseApplication extends Application {

    /**
     * Resolved once at class load; the system property wins over the build-time default.
     */
    private static final String CONFIG_ONLINE_URL =
            System.getProperty("config.online.url", BuildConfig.CONFIG_ONLINE_URL);

    private static MainBaseApplication instance;

    private OnlineConfigObject onlineConfigObject;

    public static MainBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        onlineConfigObject = new OnlineConfigObject();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadOnlineConfig();
            }
        }).start();
    }

    private void loadOnlineConfig() {
        String onlineConfigJson;
        try (InputStream inputStream = new URL(CONFIG_ONLINE_URL).openStream()) {
            // The "\\A" delimiter makes next() return the whole stream as one token.
            onlineConfigJson = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any failure to open or read the URL is passed on as an empty document with the
            // success flag false.
            onlineConfigObject.loadDataFromJson("", false);
            return;
        }
        onlineConfigObject.loadDataFromJson(onlineConfigJson, true);
    }

    public OnlineConfigObject getOnlineConfigObject() {
        return onlineConfigObject;
    }
}
