/*
 * Java listener that sends each hardware log record, made of a code, text and two integer values,
 * to a managed implementation through one native method. The static block registers that method
 * before any instance exists. References added by the runtime stay held until
 * monodroidClearReferences runs.
 */
package mono.com.tuya.sdk.hardware.api;

public class IHardwareLogListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.tuya.sdk.hardware.api.IHardwareLogListener
{
	public static final String __md_methods = 
			"n_hardwareLog:(ILjava/lang/String;II)V:GetHardwareLog_ILjava_lang_String_IIHandler:Com.Tuya.Sdk.Hardware.Api.IHardwareLogListenerInvoker, RocApp.Droid.Tuya\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("Com.Tuya.Sdk.Hardware.Api.IHardwareLogListenerImplementor, RocApp.Droid.Tuya", IHardwareLogListenerImplementor.class, __md_methods);
	}


	public IHardwareLogListenerImplementor ()
	{
		super ();
		// Subclasses activate their own managed peer.
		if (getClass () == IHardwareLogListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Tuya.Sdk.Hardware.Api.IHardwareLogListenerImplementor, RocApp.Droid.Tuya", "", this, new java.lang.Object[] {  });
		}
	}

	@java.lang.Override
	public void hardwareLog (int logCode, java.lang.String logText, int firstValue, int secondValue)
	{
		n_hardwareLog (logCode, logText, firstValue, secondValue);
	}

	private native void n_hardwareLog (int logCode, java.lang.String logText, int firstValue, int secondValue);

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
