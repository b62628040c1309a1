package app.elmebex.vn.learnkanjiimage;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts Parse before any screen opens, so KanjiActivity1 can report the app open. The
 * application id, client key and server address are settings in strings.xml.
 */
public class KanjiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
