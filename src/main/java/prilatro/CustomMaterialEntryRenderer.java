/*
 * Java peer for a material-style entry renderer extending
 * crc647c4c06b10f3352ff.MaterialEntryRenderer. It registers its .NET type on class load and
 * overrides no Android behavior. Each constructor runs the superclass constructor first and then
 * activates the managed instance, but only when the object is exactly this class.
 */
package prilatro;

public class CustomMaterialEntryRenderer
	extends crc647c4c06b10f3352ff.MaterialEntryRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"";
	static {
		// Registering in the static block guarantees the pairing exists before any constructor can
		// call Activate.
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMaterialEntryRenderer, RocXamarinApp.Droid.Lib", CustomMaterialEntryRenderer.class, __md_methods);
	}


	public CustomMaterialEntryRenderer (android.content.Context context)
	{
		super (context);
		// Subclasses fail this check, which keeps this class's type string from activating a
		// subclass instance.
		if (getClass () == CustomMaterialEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMaterialEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomMaterialEntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		// With two arguments the signature string names two types, Context then IAttributeSet, in
		// the order of the Object array.
		super (context, attrs);
		if (getClass () == CustomMaterialEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMaterialEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomMaterialEntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomMaterialEntryRenderer.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomMaterialEntryRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on first use, so a peer that never receives a reference allocates
		// none.
		refList.add (obj);
	}


	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
