/*
 * Forwards each BLE scan result from the SDK to a managed handler. The static block registers the
 * native counterpart of onResult with the Mono runtime, and the no-argument constructor activates
 * the managed peer that receives the BLEScanBean.
 */
package calvabex;

public class TuyaService_TuyaBleScanCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.smart.sdk.config.ble.api.TuyaBleScanCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onResult:(Lcom/tuya/smart/sdk/config/ble/api/bean/BLEScanBean;)V:GetOnResult_Lcom_tuya_smart_sdk_config_ble_api_bean_BLEScanBean_Handler:Com.Tuya.Smart.Sdk.Config.Ble.Api.ITuyaBleScanCallbackInvoker, RocApp.Droid.Tuya\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+TuyaBleScanCallback, RocXamarinApp.Droid.Lib", TuyaService_TuyaBleScanCallback.class, __md_methods);
	}


	public TuyaService_TuyaBleScanCallback ()
	{
		super ();
		if (getClass () == TuyaService_TuyaBleScanCallback.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Tuya.TuyaService+TuyaBleScanCallback, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onResult (com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean scanBean)
	{
		// The bean is passed as is, and this class does no filtering or deduplication of repeated
		// results.
		n_onResult (scanBean);
	}

	private native void n_onResult (com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean scanBean);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Objects added here stay strongly reachable from Java until monodroidClearReferences
		// empties the list.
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
