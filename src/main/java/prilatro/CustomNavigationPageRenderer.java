/*
 * Java peer for a navigation page renderer extending crc64720bb2db43a66fe9.NavigationPageRenderer
 * that routes Android's onViewAdded callback to .NET. A static block registers the class and its
 * single native method. Constructors chain to the superclass and then activate the managed
 * instance for this exact class. The override hands each added child view to the native handler,
 * and refList keeps runtime-supplied objects reachable.
 */
package prilatro;

public class CustomNavigationPageRenderer
	extends crc64720bb2db43a66fe9.NavigationPageRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_onViewAdded:(Landroid/view/View;)V:GetOnViewAdded_Landroid_view_View_Handler\n" +
			"";
	static {
		// The one entry binds n_onViewAdded to its handler. Its JNI signature
		// "(Landroid/view/View;)V" takes one View and returns nothing.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNavigationPageRenderer, RocXamarinApp.Droid.Lib", CustomNavigationPageRenderer.class, __md_methods);
	}


	public CustomNavigationPageRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomNavigationPageRenderer.class) {
			// When getClass() differs, activation is skipped so that a subclass can activate its
			// own managed type.
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNavigationPageRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomNavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomNavigationPageRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNavigationPageRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomNavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomNavigationPageRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNavigationPageRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	@Override
	public void onViewAdded (android.view.View child)
	{
		// Every child added to this layout is passed straight to the native method.
		// super.onViewAdded is not called on the Java side, so any base handling must come from
		// the managed handler.
		n_onViewAdded (child);
	}

	private native void n_onViewAdded (android.view.View child);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Entries build up until monodroidClearReferences. Duplicates are kept, because ArrayList
		// does not check for them.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
