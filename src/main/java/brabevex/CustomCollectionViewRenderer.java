/*
 * Bridges an Android collection view renderer to a managed .NET peer through the Mono for Android
 * runtime. Loading the class registers it with the runtime under a managed type name. Each
 * constructor calls its superclass first, then activates the managed peer with matching parameter
 * types and the same arguments, but only when the object's exact class is this one. The refList
 * methods keep Java objects reachable for the runtime's garbage collector bridge until they are
 * cleared.
 */
package brabevex;

public class CustomCollectionViewRenderer
	extends crc643f46942d9dd1fff9.CollectionViewRenderer
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty because no Java method here is routed to managed code; an entry would list the name,
	 * JNI signature, handler and invoker.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomCollectionViewRenderer, RocXamarinApp.Droid.Lib", CustomCollectionViewRenderer.class, __md_methods);
	}


	public CustomCollectionViewRenderer (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == CustomCollectionViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomCollectionViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CustomCollectionViewRenderer (android.content.Context context, android.util.AttributeSet set)
	{
		super (context, set);
		// The type-signature string lists the managed parameter types, separated by colons, in the
		// same order as the argument array.
		if (getClass () == CustomCollectionViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomCollectionViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, set });
	}


	public CustomCollectionViewRenderer (android.content.Context context, android.util.AttributeSet set, int i)
	{
		super (context, set, i);
		if (getClass () == CustomCollectionViewRenderer.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomCollectionViewRenderer, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, set, i });
	}

	/**
	 * Created on the first added reference, so an object that never gets one allocates no list.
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
		// Clearing keeps the list for reuse; before any add the field is still null, and the check
		// avoids an exception.
		if (refList != null)
			refList.clear ();
	}
}
