/*
 * Java peer for a list view renderer extending crc643f46942d9dd1fff9.ListViewRenderer. It
 * registers the .NET type named in its strings and overrides no Android callbacks. The three
 * constructors follow one pattern: chain to the superclass, then activate the managed instance
 * when the object is exactly this class.
 */
package prilatro;

public class CustomListViewRenderer
	extends crc643f46942d9dd1fff9.ListViewRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		// Runs once per class load, so the pairing exists before the first instance is built.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomListViewRenderer, RocXamarinApp.Droid.Lib", CustomListViewRenderer.class, __md_methods);
	}


	public CustomListViewRenderer (android.content.Context context)
	{
		super (context);
		// A subclass instance fails this equality test and skips activation here.
		if (getClass () == CustomListViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomListViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomListViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomListViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomListViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomListViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomListViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomListViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Objects are appended without duplicate checks, so adding one object twice keeps two
		// entries until the next clear.
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		// The null check covers a clear that arrives before any add, when the list was never
		// created.
		if (refList != null)
			refList.clear ();
	}
}
