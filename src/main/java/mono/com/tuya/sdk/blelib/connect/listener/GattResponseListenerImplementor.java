/*
 * Java listener that forwards each connection-status callback from the Bluetooth LE library to a
 * managed implementation through a native method. Loading the class registers the native method
 * table, and construction creates the managed peer. The reference list holds any objects the
 * managed side attaches, keeping them alive for as long as this listener holds them.
 */
package mono.com.tuya.sdk.blelib.connect.listener;

public class GattResponseListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.blelib.connect.listener.GattResponseListener
{
	/**
	 * Each entry gives the native name, JNI signature, handler getter and invoker type. Here (Z)V
	 * means one boolean argument and no return value.
	 */
	public static final String __md_methods = 
			"n_onConnectStatusChanged:(Z)V:GetOnConnectStatusChanged_ZHandler:Com.Tuya.Sdk.Blelib.Connect.Listener.IGattResponseListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Blelib.Connect.Listener.IGattResponseListenerImplementor, RocApp.Droid.Tuya", GattResponseListenerImplementor.class, __md_methods);
	}


	public GattResponseListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == GattResponseListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Blelib.Connect.Listener.IGattResponseListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}

	@java.lang.Override
	public void onConnectStatusChanged (boolean connected)
	{
		n_onConnectStatusChanged (connected);
	}

	private native void n_onConnectStatusChanged (boolean connected);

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
