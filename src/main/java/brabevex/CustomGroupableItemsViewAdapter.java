/*
 * Registers an adapter subclass with the Mono for Android runtime when the class loads. Its
 * no-argument constructor activates the managed peer with an empty parameter-type string and no
 * arguments, unless a subclass is being built.
 */
package brabevex;

public class CustomGroupableItemsViewAdapter
	extends crc643f46942d9dd1fff9.GroupableItemsViewAdapter_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomGroupableItemsViewAdapter, RocXamarinApp.Droid.Lib", CustomGroupableItemsViewAdapter.class, __md_methods);
	}


	public CustomGroupableItemsViewAdapter ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == CustomGroupableItemsViewAdapter.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CollectionView.CustomGroupableItemsViewAdapter, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept; the list grows until monodroidClearReferences empties it.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
