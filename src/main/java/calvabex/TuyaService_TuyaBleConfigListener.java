/*
 * Adapts the SDK's BLE configuration listener to managed code. The static block registers both
 * callbacks with the Mono runtime, and the constructor activates the managed peer. onFail and
 * onSuccess pass their strings unchanged to native methods.
 */
package calvabex;

public class TuyaService_TuyaBleConfigListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.smart.sdk.config.ble.api.TuyaBleConfigListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFail:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnFailBle_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Tuya.Smart.Sdk.Config.Ble.Api.ITuyaBleConfigListenerInvoker, RocApp.Droid.Tuya\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccessBle_Ljava_lang_String_Handler:Com.Tuya.Smart.Sdk.Config.Ble.Api.ITuyaBleConfigListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+TuyaBleConfigListener, RocXamarinApp.Droid.Lib", TuyaService_TuyaBleConfigListener.class, __md_methods);
	}


	public TuyaService_TuyaBleConfigListener ()
	{
		super ();
		// The exact-class check skips activation for subclasses, which activate their own peer.
		if (getClass () == TuyaService_TuyaBleConfigListener.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+TuyaBleConfigListener, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onFail (java.lang.String code, java.lang.String message, java.lang.String detail)
	{
		// No null check is made, so code, message or detail may reach the managed handler as null.
		n_onFail (code, message, detail);
	}

	private native void n_onFail (java.lang.String code, java.lang.String message, java.lang.String detail);


	@Override
	public void onSuccess (java.lang.String result)
	{
		n_onSuccess (result);
	}

	private native void n_onSuccess (java.lang.String result);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use and kept after clearing, so it stays non-null once anything
	 * has been added.
	 */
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
