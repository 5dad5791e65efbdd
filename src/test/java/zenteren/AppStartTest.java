/*
 * Starts the app through Robolectric the way the launcher would, and checks that the managed side
 * saw each lifecycle call. The launcher activity is found from the package's launch intent rather
 * than named, and then it and MainActivity are set up and paused. All "mono" lines are printed for
 * inspection before assertLogged checks activation and calls for the application and both
 * activities.
 */
package zenteren;

import static org.junit.Assert.assertTrue;
import static peers.ManagedCallbacksTest.assertLogged;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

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
        // Loads the class named by the launch intent; asSubclass throws if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and pause then ends each activity's run.
        Robolectric.buildActivity(launcher, launch).setup().pause();
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mono")) {
            System.out.println(item.msg);
        }
        assertTrue(application instanceof MainApplication);
        // A Class identity check confirms that the manifest's launcher is the splash activity.
        assertTrue(launcher == dorvirel.SplashScreenActivity.class);
        assertLogged("activate ", ".MainApplication, ");
        assertLogged("call onCreate [] on ", ".MainApplication, ");
        assertLogged("activate ", ".SplashScreenActivity, ");
        // [null] is the missing saved-instance bundle on a first create.
        assertLogged("call onCreate [null] on ", ".SplashScreenActivity, ");
        assertLogged("activate ", ".MainActivity, ");
        assertLogged("call onCreate [null] on ", ".MainActivity, ");
        // MainActivity's lifecycle calls are also logged under BaseMainActivity.
        assertLogged("call onCreate [null] on ", ".BaseMainActivity, ");
        assertLogged("call onResume [] on ", ".BaseMainActivity, ");
        assertLogged("call onPause [] on ", ".BaseMainActivity, ");
    }
}
