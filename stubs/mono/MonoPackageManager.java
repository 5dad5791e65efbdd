package mono;

import android.content.Context;

/**
 * Stand-in for the Mono runtime's loader (the managed host is not part of this repo). setContext
 * keeps the application context and, the first time, registers the application classes and
 * activates the managed peer of the application, as the runtime does when it loads the app.
 */
public class MonoPackageManager {
    static Context context;
    private static boolean initialized;

    public static synchronized void setContext(Context context) {
        MonoPackageManager.context = context;
        if (!initialized) {
            initialized = true;
            mono.android.app.ApplicationRegistration.registerApplications();
        }
        mono.android.TypeManager.Activate(mono.android.Runtime.managedType(context.getClass()), "", context, new Object[0]);
    }
}
