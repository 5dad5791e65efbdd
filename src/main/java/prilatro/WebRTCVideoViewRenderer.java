/*
 * Extends ViewRenderer_2 and implements org.webrtc.RendererCommon.RendererEvents, passing
 * configuration changes and the first-frame and resolution-change events to native methods of its
 * registered managed type. Its three constructors follow the Context, AttributeSet and
 * defStyleAttr forms and activate the managed peer only after the superclass constructor has run.
 * refList holds Java objects kept reachable for that peer.
 */
package prilatro;

public class WebRTCVideoViewRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer,
		org.webrtc.RendererCommon.RendererEvents
{
/** @hide */
	public static final String __md_methods;
	static {
		// The configuration entry has three fields because it overrides an inherited method, while
		// the two renderer-event entries add the interface invoker as a fourth field.
		__md_methods = 
			"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
			"n_onFirstFrameRendered:()V:GetOnFirstFrameRenderedHandler:Org.Webrtc.RendererCommon/IRendererEventsInvoker, RocApp.Droid.WebRTC\n" +
			"n_onFrameResolutionChanged:(III)V:GetOnFrameResolutionChanged_IIIHandler:Org.Webrtc.RendererCommon/IRendererEventsInvoker, RocApp.Droid.WebRTC\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.WebRTCVideoViewRenderer, RocXamarinApp.Droid.Lib", WebRTCVideoViewRenderer.class, __md_methods);
	}


	public WebRTCVideoViewRenderer (android.content.Context context)
	{
		super (context);
		// Creates the managed peer only when this exact type is instantiated from Java
		if (getClass () == WebRTCVideoViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.WebRTCVideoViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public WebRTCVideoViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Context and IAttributeSet are listed in the same order as the argument array, which
		// selects the managed two-argument constructor.
		if (getClass () == WebRTCVideoViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.WebRTCVideoViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public WebRTCVideoViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The int is boxed and described as System.Int32 so the three-argument managed constructor
		// is matched.
		if (getClass () == WebRTCVideoViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.WebRTCVideoViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public void onConfigurationChanged (android.content.res.Configuration newConfig)
	{
		n_onConfigurationChanged (newConfig);
	}

	private native void n_onConfigurationChanged (android.content.res.Configuration newConfig);


	public void onFirstFrameRendered ()
	{
		n_onFirstFrameRendered ();
	}

	private native void n_onFirstFrameRendered ();


	/**
	 * Width, height and rotation are passed in that order, matching the (III)V signature; nothing
	 * here validates them, so a zero size reaches the native side unchanged.
	 */
	public void onFrameResolutionChanged (int videoWidth, int videoHeight, int rotation)
	{
		n_onFrameResolutionChanged (videoWidth, videoHeight, rotation);
	}

	private native void n_onFrameResolutionChanged (int videoWidth, int videoHeight, int rotation);

	/**
	 * Created on first use and never set back to null; clearing keeps the same list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing while refList is still null, so it is harmless to call before any reference was
	 * added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
