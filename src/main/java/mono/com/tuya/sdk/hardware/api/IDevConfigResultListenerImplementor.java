/*
 * Java listener that hands each device-configuration result string to a managed implementation
 * through a native method, so the hardware SDK reaches managed code directly. The static block
 * registers the method table before any native call can run. The constructor creates the managed
 * peer only for this exact class.
 */
package mono.com.tuya.sdk.hardware.api;

public class IDevConfigResultListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.hardware.api.IDevConfigResultListener
{
	/**
	 * The JNI signature (Ljava/lang/String;)V means one String argument and a void return. The
	 * invoker type after the last colon names where the handler getter lives.
	 */
	public static final String __md_methods = 
			"n_onDevConfigResultCallBack:(Ljava/lang/String;)V:GetOnDevConfigResultCallBack_Ljava_lang_String_Handler:Com.Tuya.Sdk.Hardware.Api.IDevConfigResultListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Hardware.Api.IDevConfigResultListenerImplementor, RocApp.Droid.Tuya", IDevConfigResultListenerImplementor.class, __md_methods);
	}


	public IDevConfigResultListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == IDevConfigResultListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Hardware.Api.IDevConfigResultListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}

	@java.lang.Override
	public void onDevConfigResultCallBack (java.lang.String result)
	{
		n_onDevConfigResultCallBack (result);
	}

	private native void n_onDevConfigResultCallBack (java.lang.String result);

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
