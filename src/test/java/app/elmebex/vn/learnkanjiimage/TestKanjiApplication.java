package app.elmebex.vn.learnkanjiimage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.parse.Parse;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's application for the tests: Parse starts in each test as it does in the app, and
 * is taken down after it, since a second Parse.initialize in one sandbox throws.
 */
public class TestKanjiApplication extends KanjiApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        // Robolectric grants no permission; Parse needs this declared one.
        shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Google Play services are not here; with this package Parse picks GCM for push.
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        gsf.applicationInfo = new ApplicationInfo();
        gsf.applicationInfo.packageName = gsf.packageName;
        shadowOf(getPackageManager()).installPackage(gsf);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Method destroy = Parse.class.getDeclaredMethod("destroy");
            destroy.setAccessible(true);
            destroy.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
