/*
 * Activity whose onCreate and onConfigurationChanged callbacks are forwarded unchanged to native
 * methods, so their behaviour lives in the managed type named in the static block. Registration
 * runs once at class load, before any instance exists. The constructor then binds each new
 * instance to its managed peer, and refList keeps Java objects reachable for that peer.
 */
package dorvirel;

public class SplashScreenActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds a native method name, its JNI signature and the handler
		// lookup name, and the trailing empty string adds nothing; an entry whose signature
		// differs from the native declaration below would not bind.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("RocXamarinApp.Droid.SplashScreenActivity, Hornbach.Droid", SplashScreenActivity.class, __md_methods);
	}


	public SplashScreenActivity ()
	{
		super ();
		// Creates the managed peer only when this exact type is instantiated from Java
		if (getClass () == SplashScreenActivity.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.SplashScreenActivity, Hornbach.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public void onConfigurationChanged (android.content.res.Configuration newConfig)
	{
		n_onConfigurationChanged (newConfig);
	}

	private native void n_onConfigurationChanged (android.content.res.Configuration newConfig);

	/**
	 * Stays null until the first monodroidAddReference call, so an instance that never receives a
	 * reference allocates no list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
