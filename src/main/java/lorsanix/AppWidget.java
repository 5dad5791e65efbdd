/*
 * Home-screen widget provider whose broadcast handling lives in managed code. The static block
 * binds onReceive and onUpdate to managed handlers. The platform creates the class through its
 * no-argument constructor, which activates the managed peer.
 */
package lorsanix;

public class AppWidget
	extends android.appwidget.AppWidgetProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"n_onUpdate:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;[I)V:GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler\n" +
			"";
		mono.android.Runtime.register ("Hornbach.Droid.Widget.AppWidget, Hornbach.Droid", AppWidget.class, __md_methods);
	}


	public AppWidget ()
	{
		super ();
		if (getClass () == AppWidget.class)
			mono.android.TypeManager.Activate ("Hornbach.Droid.Widget.AppWidget, Hornbach.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		// super.onReceive is not called here, so the provider's default dispatch of update
		// broadcasts to onUpdate happens only if the managed handler does it.
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);


	@Override
	public void onUpdate (android.content.Context context, android.appwidget.AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// appWidgetIds lists the widget instances to refresh and can hold several IDs, one per
		// placed widget.
		n_onUpdate (context, appWidgetManager, appWidgetIds);
	}

	private native void n_onUpdate (android.content.Context context, android.appwidget.AppWidgetManager appWidgetManager, int[] appWidgetIds);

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
