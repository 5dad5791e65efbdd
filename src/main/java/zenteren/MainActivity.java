/*
 * Routes an activity's onCreate and onSupportActionModeStarted callbacks to managed code,
 * registering both under a managed activity type when the class loads. Each override forwards its
 * argument to a native method and does not call the superclass version itself. Both constructors
 * chain to the superclass, then activate the managed peer only for this exact class.
 */
package zenteren;

public class MainActivity
	extends zalnelia.BaseMainActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onSupportActionModeStarted:(Landroidx/appcompat/view/ActionMode;)V:GetOnSupportActionModeStarted_Landroidx_appcompat_view_ActionMode_Handler\n" +
			"";
		mono.android.Runtime.register ("Hornbach.Droid.MainActivity, Hornbach.Droid", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Hornbach.Droid.MainActivity, Hornbach.Droid", "", this, new java.lang.Object[] {  });
	}

	public MainActivity (int i)
	{
		super (i);
		// The int is boxed and described as System.Int32, so the managed constructor taking one
		// integer is the one chosen.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Hornbach.Droid.MainActivity, Hornbach.Droid", "System.Int32, mscorlib", this, new java.lang.Object[] { i });
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// There is no super call here; this whole lifecycle step is delegated to n_onCreate.
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onSupportActionModeStarted (androidx.appcompat.view.ActionMode mode)
	{
		n_onSupportActionModeStarted (mode);
	}

	private native void n_onSupportActionModeStarted (androidx.appcompat.view.ActionMode mode);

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
