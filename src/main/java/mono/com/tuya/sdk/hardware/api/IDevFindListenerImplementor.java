/*
 * Java listener that forwards found-device lists to managed code through one native method
 * registered when the class loads. The list passes as a raw java.util.List, so its element types
 * are not checked here.
 */
package mono.com.tuya.sdk.hardware.api;

public class IDevFindListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.hardware.api.IDevFindListener
{
	public static final String __md_methods = 
			"n_onFind:(Ljava/util/List;)V:GetOnFind_Ljava_util_List_Handler:Com.Tuya.Sdk.Hardware.Api.IDevFindListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Hardware.Api.IDevFindListenerImplementor, RocApp.Droid.Tuya", IDevFindListenerImplementor.class, __md_methods);
	}


	public IDevFindListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == IDevFindListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Hardware.Api.IDevFindListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}

	@java.lang.Override
	public void onFind (java.util.List devices)
	{
		// Passes the same list object straight through, and a null passes through unchanged.
		n_onFind (devices);
	}

	private native void n_onFind (java.util.List devices);

	/**
	 * Allocated on the first added reference. Clearing empties the list but keeps it, and clearing
	 * before any add does nothing.
	 */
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
