/*
 * Java peer that extends android.widget.NumberPicker directly and sends its three addView
 * overloads to .NET. The static block registers the class with a method list naming one native per
 * overload. There are four constructors, including NumberPicker's four-argument form; each chains
 * to the superclass and then activates the managed instance for this exact class only. refList
 * holds runtime-supplied objects so they stay reachable from Java.
 */
package prilatro;

public class CustomNumberPicker
	extends android.widget.NumberPicker
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
			"n_addView:(Landroid/view/View;)V:GetAddView_Landroid_view_View_Handler\n" +
			"n_addView:(Landroid/view/View;ILandroid/view/ViewGroup$LayoutParams;)V:GetAddView_Landroid_view_View_ILandroid_view_ViewGroup_LayoutParams_Handler\n" +
			"n_addView:(Landroid/view/View;Landroid/view/ViewGroup$LayoutParams;)V:GetAddView_Landroid_view_View_Landroid_view_ViewGroup_LayoutParams_Handler\n" +
			"";
	static {
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNumberPicker, RocXamarinApp.Droid.Lib", CustomNumberPicker.class, __md_methods);
	}


	public CustomNumberPicker (android.content.Context context)
	{
		super (context);
		// Activation follows super, so the NumberPicker is fully constructed before its managed
		// peer is created.
		if (getClass () == CustomNumberPicker.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNumberPicker, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public CustomNumberPicker (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomNumberPicker.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNumberPicker, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public CustomNumberPicker (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == CustomNumberPicker.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNumberPicker, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	/**
	 * This extra constructor matches NumberPicker's four-argument form and adds defStyleRes after
	 * defStyleAttr.
	 */
	public CustomNumberPicker (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == CustomNumberPicker.class) {
			// System.Int32 appears twice in the type list, once for defStyleAttr and once for
			// defStyleRes, in the same order as the Object array.
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.CustomNumberPicker, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}


	@Override
	public void addView (android.view.View child)
	{
		// The single-argument overload forwards only to its own native method and does not call
		// super.addView.
		n_addView (child);
	}

	private native void n_addView (android.view.View child);


	@Override
	public void addView (android.view.View child, int index, android.view.ViewGroup.LayoutParams params)
	{
		// The index and layout params go unchanged to the native method with the same
		// three-argument signature. No Java superclass call happens here.
		n_addView (child, index, params);
	}

	private native void n_addView (android.view.View child, int index, android.view.ViewGroup.LayoutParams params);


	@Override
	public void addView (android.view.View child, android.view.ViewGroup.LayoutParams params)
	{
		// The overload taking child and params forwards to its own native method, the third
		// n_addView entry, with no super call.
		n_addView (child, params);
	}

	private native void n_addView (android.view.View child, android.view.ViewGroup.LayoutParams params);

	/**
	 * Created lazily on the first add, kept until the peer is collected, and only emptied by
	 * monodroidClearReferences.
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
		// Empties the list but keeps it allocated. A clear before any add does nothing, because of
		// the null check.
		if (refList != null)
			refList.clear ();
	}
}
