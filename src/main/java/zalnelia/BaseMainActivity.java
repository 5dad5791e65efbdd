/*
 * Main activity whose lifecycle, intent, result and permission callbacks are handled in managed
 * code. The static block registers seven native handlers with the Mono runtime, each constructor
 * activates the managed peer, and every override forwards its arguments to its native twin. No
 * override calls the superclass method itself. Framework behaviour such as restoring state in
 * onCreate or finishing on back press runs only if the managed handler invokes it.
 */
package zalnelia;

public class BaseMainActivity
	extends crc643f46942d9dd1fff9.FormsAppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.BaseMainActivity, RocXamarinApp.Droid.Lib", BaseMainActivity.class, __md_methods);
	}


	public BaseMainActivity ()
	{
		super ();
		if (getClass () == BaseMainActivity.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.BaseMainActivity, RocXamarinApp.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The layout ID goes to the superclass first. It is then boxed into the activation arguments
	 * to match the Int32 constructor signature named in the string.
	 */
	public BaseMainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseMainActivity.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.BaseMainActivity, RocXamarinApp.Droid.Lib", "System.Int32, mscorlib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		// bundle is null on a first launch and holds saved state when the activity is recreated.
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		// permissions and grantResults line up by index. Empty arrays mean the request was
		// interrupted, which the managed handler has to allow for.
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
