package zenteren;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's Application, then the launcher activity and
 * MainActivity through create, start, resume and pause. Prints each call that reaches the managed
 * side (the Mono stand-in's log).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndEachCallbackReachesTheManagedSide() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup().pause();
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mono")) {
            System.out.println(item.msg);
            log.add(item.msg);
        }
        assertTrue(application instanceof MainApplication);
        assertTrue(launcher == dorvirel.SplashScreenActivity.class);
        assertLogged(log, "activate ", ".MainApplication, ");
        assertLogged(log, "call onCreate [] on ", ".MainApplication, ");
        assertLogged(log, "activate ", ".SplashScreenActivity, ");
        assertLogged(log, "call onCreate [null] on ", ".SplashScreenActivity, ");
        assertLogged(log, "activate ", ".MainActivity, ");
        assertLogged(log, "call onCreate [null] on ", ".MainActivity, ");
        assertLogged(log, "call onCreate [null] on ", ".BaseMainActivity, ");
        assertLogged(log, "call onResume [] on ", ".BaseMainActivity, ");
        assertLogged(log, "call onPause [] on ", ".BaseMainActivity, ");
    }

    private static void assertLogged(List<String> log, String prefix, String managedType) {
        for (String line : log) {
            if (line.startsWith(prefix) && line.contains(managedType)) {
                return;
            }
        }
        throw new AssertionError("not logged: " + prefix + "..." + managedType);
    }
}
