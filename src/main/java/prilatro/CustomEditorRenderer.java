/*
 * Java peer for a multi-line editor renderer extending crc643f46942d9dd1fff9.EditorRenderer. It
 * registers its .NET type on load and overrides no Android methods. Each constructor passes its
 * arguments to the superclass and then, for this exact class only, creates the managed instance
 * with those same arguments.
 */
package prilatro;

public class CustomEditorRenderer
	extends crc643f46942d9dd1fff9.EditorRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		// An empty method list means only the constructors and the reference methods below
		// interact with the runtime.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomEditorRenderer, RocXamarinApp.Droid.Lib", CustomEditorRenderer.class, __md_methods);
	}


	public CustomEditorRenderer (android.content.Context context)
	{
		super (context);
		// Activation comes after super returns, so the managed side sees an Android view that is
		// already constructed.
		if (getClass () == CustomEditorRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomEditorRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomEditorRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomEditorRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomEditorRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomEditorRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The second string lists one type per constructor argument, joined by colons and in
		// argument order: Context, IAttributeSet, Int32. It must line up with the Object array.
		if (getClass () == CustomEditorRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomEditorRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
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
		// Clearing drops every held reference at once. The list object is kept for later adds.
		if (refList != null)
			refList.clear ();
	}
}
