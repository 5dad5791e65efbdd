package helper;

/**
 * Application peer of the app's library; like MainApplication it is registered by
 * ApplicationRegistration rather than by itself, and it activates no managed peer.
 */
public class BaseApplication
	extends android.app.Application
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty: this peer registers no native methods.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
	}


	public BaseApplication ()
	{
		super ();
	}

	/**
	 * Keeps the added objects reachable until monodroidClearReferences; the list is created on the
	 * first add.
	 */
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
