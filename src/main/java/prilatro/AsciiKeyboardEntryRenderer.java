/*
 * Java peer that pairs an Android entry view extending crc643f46942d9dd1fff9.EntryRenderer with
 * the .NET type named in its strings, and overrides no view methods. A static block registers the
 * class when it loads. Each constructor runs the matching superclass constructor and then
 * activates the managed instance. refList keeps objects handed over by the runtime reachable from
 * Java.
 */
package prilatro;

public class AsciiKeyboardEntryRenderer
	extends crc643f46942d9dd1fff9.EntryRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		// Registration runs once, on class load, before any constructor. The empty method list
		// means no Java method here is routed to managed code.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.AsciiKeyboardEntryRenderer, RocXamarinApp.Droid.Lib", AsciiKeyboardEntryRenderer.class, __md_methods);
	}


	public AsciiKeyboardEntryRenderer (android.content.Context context)
	{
		super (context);
		// The exact-class check skips activation while a subclass is being built, so a subclass
		// can activate its own managed type instead of this one.
		if (getClass () == AsciiKeyboardEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.AsciiKeyboardEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public AsciiKeyboardEntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AsciiKeyboardEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.AsciiKeyboardEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public AsciiKeyboardEntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AsciiKeyboardEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.AsciiKeyboardEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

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
