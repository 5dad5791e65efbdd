/*
 * Abstract Java peer on crc643f46942d9dd1fff9.ViewRenderer_2 that registers its .NET counterpart
 * when the class loads and forwards no view methods. Constructors chain to the superclass. refList
 * keeps runtime-supplied objects reachable for as long as the peer lives.
 */
package prilatro;

public abstract class CalendarViewRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CalendarViewRenderer, RocXamarinApp.Droid.Lib", CalendarViewRenderer.class, __md_methods);
	}


	public CalendarViewRenderer (android.content.Context context)
	{
		super (context);
		// The class is abstract, so getClass() always returns a subclass and this activation
		// branch never runs from these constructors.
		if (getClass () == CalendarViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CalendarViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CalendarViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CalendarViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CalendarViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CalendarViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CalendarViewRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CalendarViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	/**
	 * Created lazily on the first add and left null until then. It accepts duplicates, and
	 * monodroidClearReferences empties it without releasing the list itself.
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
