/*
 * Java peer for a renderer built on crc643dd37f507f3d9710.PopupPageRenderer whose window attach
 * and detach callbacks are handled in .NET. Static registration binds the two n_ natives to the
 * handlers named in __md_methods. The two overrides pass Android's callbacks straight to those
 * natives, and refList keeps runtime-supplied objects reachable.
 */
package prilatro;

public class BottomSheetRenderer
	extends crc643dd37f507f3d9710.PopupPageRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"";
	static {
		// Each __md_methods entry is a native method name, its JNI signature and a handler name,
		// separated by colons. "()V" means no arguments and a void result. The trailing empty
		// string only closes the concatenation.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.BottomSheetRenderer, RocXamarinApp.Droid.Lib", BottomSheetRenderer.class, __md_methods);
	}


	public BottomSheetRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == BottomSheetRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.BottomSheetRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public BottomSheetRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BottomSheetRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.BottomSheetRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public BottomSheetRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == BottomSheetRenderer.class) {
			// defStyleAttr is boxed into the Object array and is described as System.Int32 in the
			// signature string. The type list and the array stay in the same order.
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.BottomSheetRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	@Override
	public void onAttachedToWindow ()
	{
		// super.onAttachedToWindow is not called here, so the base attach work runs only if the
		// managed handler performs it.
		n_onAttachedToWindow ();
	}

	private native void n_onAttachedToWindow ();


	@Override
	public void onDetachedFromWindow ()
	{
		// Detach mirrors attach: the callback goes only to the native handler, with no super call
		// on the Java side.
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();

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
