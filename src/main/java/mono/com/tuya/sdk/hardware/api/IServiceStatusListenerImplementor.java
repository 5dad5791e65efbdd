/*
 * Java listener that relays service connect and disconnect notifications, neither of which takes
 * arguments, to a managed implementation. Each override calls its own native method, and both are
 * registered together in the static block. The constructor creates the managed peer only when this
 * exact class is instantiated.
 */
package mono.com.tuya.sdk.hardware.api;

public class IServiceStatusListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.hardware.api.IServiceStatusListener
{
	/**
	 * Both signatures are ()V, meaning no arguments and no return, so the two entries differ only
	 * in name and handler getter.
	 */
	public static final String __md_methods = 
			"n_onServiceConnected:()V:GetOnServiceConnectedHandler:Com.Tuya.Sdk.Hardware.Api.IServiceStatusListenerInvoker, RocApp.Droid.Tuya\n" +
			"n_onServiceDisconnected:()V:GetOnServiceDisconnectedHandler:Com.Tuya.Sdk.Hardware.Api.IServiceStatusListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Hardware.Api.IServiceStatusListenerImplementor, RocApp.Droid.Tuya", IServiceStatusListenerImplementor.class, __md_methods);
	}


	public IServiceStatusListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == IServiceStatusListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Hardware.Api.IServiceStatusListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}


	@java.lang.Override
	public void onServiceConnected ()
	{
		n_onServiceConnected ();
	}

	private native void n_onServiceConnected ();


	@java.lang.Override
	public void onServiceDisconnected ()
	{
		// Forwarded separately from the connect path, so the managed side can tell the two events
		// apart.
		n_onServiceDisconnected ();
	}

	private native void n_onServiceDisconnected ();

	private java.util.ArrayList refList;
	@java.lang.Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@java.lang.Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
