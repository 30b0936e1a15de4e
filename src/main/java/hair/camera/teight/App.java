package hair.camera.teight;

import android.app.Application;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: gives the app context to the classes that have no activity at hand, and the
 * folder where photos are saved.
 */
public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxHttp.setServerUrl(getString(R.string.server_url));
    }

    public String getImagePath() {
        File dir = new File(getExternalFilesDir(null), "photo");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
