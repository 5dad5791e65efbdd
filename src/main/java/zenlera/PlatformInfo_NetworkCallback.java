/*
 * Reports network connection changes to managed code. Once this callback is registered,
 * ConnectivityManager calls onAvailable and onLost, and each forwards the Network to a native
 * handler registered in the static block. The constructor activates the managed peer only for this
 * exact class.
 */
package zenlera;

public class PlatformInfo_NetworkCallback
	extends android.net.ConnectivityManager.NetworkCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAvailable:(Landroid/net/Network;)V:GetOnAvailable_Landroid_net_Network_Handler\n" +
			"n_onLost:(Landroid/net/Network;)V:GetOnLost_Landroid_net_Network_Handler\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.DependencyClasses.PlatformInfo+NetworkCallback, RocXamarinApp.Droid.Lib", PlatformInfo_NetworkCallback.class, __md_methods);
	}


	public PlatformInfo_NetworkCallback ()
	{
		super ();
		if (getClass () == PlatformInfo_NetworkCallback.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.DependencyClasses.PlatformInfo+NetworkCallback, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onAvailable (android.net.Network network)
	{
		n_onAvailable (network);
	}

	private native void n_onAvailable (android.net.Network network);


	@Override
	public void onLost (android.net.Network network)
	{
		// onLost fires per network, so losing one network does not mean the device is offline
		// while another is still available.
		n_onLost (network);
	}

	private native void n_onLost (android.net.Network network);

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
