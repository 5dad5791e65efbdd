/*
 * Registers two managed application classes with the runtime bridge, each paired with its Java
 * class and that class's native method table, so callbacks reach managed code.
 */
package mono.android.app;

public class ApplicationRegistration {
    public static void registerApplications ()
    {
        mono.android.Runtime.register ("Hornbach.Droid.MainApplication, Hornbach.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", zenteren.MainApplication.class, zenteren.MainApplication.__md_methods);
        mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.Helper.BaseApplication, RocXamarinApp.Droid.Lib, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", helper.BaseApplication.class, helper.BaseApplication.__md_methods);
    }
}
