/*
 * Runs a thread body in managed code. The static block registers the native run handler with the
 * Mono runtime. Each constructor activates a matching managed peer, and run forwards to that peer
 * on the new thread. A reference list keeps the objects the managed side needs reachable from Java
 * until it is cleared.
 */
package calvabex;

public class TuyaService_ConfigThread
	extends java.lang.Thread
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry names a native method, its JNI signature and the managed
		// handler behind it.
		__md_methods = 
			"n_run:()V:GetRunHandler\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+ConfigThread, RocXamarinApp.Droid.Lib", TuyaService_ConfigThread.class, __md_methods);
	}


	public TuyaService_ConfigThread ()
	{
		super ();
		// Only the exact class activates a peer here, so a subclass constructor can activate its
		// own without a second peer being made.
		if (getClass () == TuyaService_ConfigThread.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+ConfigThread, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	public TuyaService_ConfigThread (java.lang.Runnable runnable)
	{
		super (runnable);
		if (getClass () == TuyaService_ConfigThread.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+ConfigThread, RocXamarinApp.Droid.Lib", "Java.Lang.IRunnable, Mono.Android", this, new java.lang.Object[] { runnable });
	}


	public TuyaService_ConfigThread (com.tuya.smart.sdk.config.ble.api.TuyaBleConfigListener listener, com.tuya.smart.sdk.config.ble.api.bean.ConfigParams params, com.tuya.smart.sdk.config.ble.api.ITuyaBleWifiConfig config)
	{
		super ();
		// The listener, params and config are not stored in Java. They reach the managed
		// constructor only through the activation arguments, and super() gets no runnable.
		if (getClass () == TuyaService_ConfigThread.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+ConfigThread, RocXamarinApp.Droid.Lib", "Com.Tuya.Smart.Sdk.Config.Ble.Api.ITuyaBleConfigListener, RocApp.Droid.Tuya:Com.Tuya.Smart.Sdk.Config.Ble.Api.Bean.ConfigParams, RocApp.Droid.Tuya:Com.Tuya.Smart.Sdk.Config.Ble.Api.ITuyaBleWifiConfig, RocApp.Droid.Tuya", this, new java.lang.Object[] { listener, params, config });
	}


	@Override
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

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
