/*
 * Java peer that pairs a map renderer extending crc648aad9efe354a1d8f.MapRenderer with its .NET
 * type. It overrides no Android methods. The static block registers the class once, and the
 * constructors chain to the superclass and then activate the managed instance for this exact
 * class.
 */
package prilatro;

public class CustomMapRenderer
	extends crc648aad9efe354a1d8f.MapRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		// The empty method string means no native forwarding methods are declared in this class.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMapRenderer, RocXamarinApp.Droid.Lib", CustomMapRenderer.class, __md_methods);
	}


	public CustomMapRenderer (android.content.Context context)
	{
		super (context);
		// Activation receives the constructor arguments in an Object array, matching the single
		// Context type named before it.
		if (getClass () == CustomMapRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMapRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomMapRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomMapRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMapRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomMapRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomMapRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMapRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Holds strong Java references supplied by the runtime, so those objects stay reachable from
	 * the Java side until monodroidClearReferences empties the list.
	 */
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
