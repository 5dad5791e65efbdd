/*
 * Supplies WebRTC with video encoders whose logic is in managed code. createEncoder and
 * getSupportedCodecs each forward straight to a native method. Both are listed in __md_methods so
 * the runtime can bind them when the class registers at load time. The no-argument constructor
 * activates the managed peer only for this exact class, and refList keeps referenced objects
 * reachable for the garbage collector bridge.
 */
package selsazo;

public class FakeVideoEncoderFactory
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.VideoEncoderFactory
{
	public static final String __md_methods;
	static {
		// There are two entries, one per native method, each ending in a newline; the trailing
		// empty string only closes the concatenation.
		__md_methods = 
			"n_createEncoder:(Lorg/webrtc/VideoCodecInfo;)Lorg/webrtc/VideoEncoder;:GetCreateEncoder_Lorg_webrtc_VideoCodecInfo_Handler:Org.Webrtc.IVideoEncoderFactoryInvoker, RocApp.Droid.WebRTC\n" +
			"n_getSupportedCodecs:()[Lorg/webrtc/VideoCodecInfo;:GetGetSupportedCodecsHandler:Org.Webrtc.IVideoEncoderFactoryInvoker, RocApp.Droid.WebRTC\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.WebRTC.FakeVideoEncoderFactory, RocXamarinApp.Droid.Lib", FakeVideoEncoderFactory.class, __md_methods);
	}


	public FakeVideoEncoderFactory ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == FakeVideoEncoderFactory.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.WebRTC.FakeVideoEncoderFactory, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	@Override
	public org.webrtc.VideoEncoder createEncoder (org.webrtc.VideoCodecInfo info)
	{
		// The managed result is returned as it is, with no checks on this side.
		return n_createEncoder (info);
	}

	private native org.webrtc.VideoEncoder n_createEncoder (org.webrtc.VideoCodecInfo info);


	@Override
	public org.webrtc.VideoCodecInfo[] getSupportedCodecs ()
	{
		return n_getSupportedCodecs ();
	}

	private native org.webrtc.VideoCodecInfo[] n_getSupportedCodecs ();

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
