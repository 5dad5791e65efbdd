/*
 * Java listener bridging two hardware SDK callbacks, per-device responses and gateway updates, to
 * a managed implementation. Both methods sit in one method table registered at class load. Each
 * Java override only forwards its arguments to the matching native method, so all handling happens
 * on the managed side.
 */
package mono.com.tuya.sdk.hardware.api;

public class IDevResponseListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.hardware.api.IDevResponseListener
{
	/**
	 * Two newline-separated entries, closed by the empty string. The second signature ends in Z)V,
	 * meaning an object plus a boolean with no return, which matches onDevUpdate.
	 */
	public static final String __md_methods = 
			"n_onDevResponse:(Lcom/tuya/sdk/hardware/bean/HResponse;)V:GetOnDevResponse_Lcom_tuya_sdk_hardware_bean_HResponse_Handler:Com.Tuya.Sdk.Hardware.Api.IDevResponseListenerInvoker, RocApp.Droid.Tuya\n" +
			"n_onDevUpdate:(Lcom/tuya/smart/android/hardware/bean/HgwBean;Z)V:GetOnDevUpdate_Lcom_tuya_smart_android_hardware_bean_HgwBean_ZHandler:Com.Tuya.Sdk.Hardware.Api.IDevResponseListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Hardware.Api.IDevResponseListenerImplementor, RocApp.Droid.Tuya", IDevResponseListenerImplementor.class, __md_methods);
	}


	public IDevResponseListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == IDevResponseListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Hardware.Api.IDevResponseListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}

	@java.lang.Override
	public void onDevResponse (com.tuya.sdk.hardware.bean.HResponse response)
	{
		n_onDevResponse (response);
	}

	private native void n_onDevResponse (com.tuya.sdk.hardware.bean.HResponse response);


	@java.lang.Override
	public void onDevUpdate (com.tuya.smart.android.hardware.bean.HgwBean gateway, boolean flag)
	{
		// The flag is forwarded unchanged, and the managed handler decides its meaning.
		n_onDevUpdate (gateway, flag);
	}

	private native void n_onDevUpdate (com.tuya.smart.android.hardware.bean.HgwBean gateway, boolean flag);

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
