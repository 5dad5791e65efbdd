/*
 * Forwards the application's onCreate and onTerminate callbacks to managed code through native
 * methods. Unlike the other classes, it has no static block calling Runtime.register. Its
 * constructor instead passes this application to MonoPackageManager.setContext right after the
 * superclass constructor.
 */
package zenteren;

public class MainApplication
	extends helper.BaseApplication
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"n_onTerminate:()V:GetOnTerminateHandler\n" +
			"";
	}


	public MainApplication ()
	{
		super ();
		// Runs in the constructor, before Android calls onCreate, so the context is set before
		// either managed callback fires.
		mono.MonoPackageManager.setContext (this);
	}


	@Override
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();


	@Override
	public void onTerminate ()
	{
		n_onTerminate ();
	}

	private native void n_onTerminate ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
