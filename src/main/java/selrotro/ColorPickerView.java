/*
 * Android view whose drawing, size changes, trackball and touch input are all handled by a managed
 * peer. Each override forwards to a native method, and for the two input events it returns the
 * managed result as the consumed flag. The three constructors mirror the standard View
 * constructors used from code and layout inflation, and each activates the managed peer with a
 * matching parameter-type list. Registration at class load binds the four native methods before
 * any of them can run.
 */
package selrotro;

public class ColorPickerView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Four entries: (IIII)V takes four ints and returns nothing, and the two entries ending in Z
	 * return a boolean.
	 */
	public static final String __md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onTrackballEvent:(Landroid/view/MotionEvent;)Z:GetOnTrackballEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
	// Binds the managed peer type and its native callbacks to this class.
	static {
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.Controls.ColorPickerView, RocXamarinApp.Droid.Lib", ColorPickerView.class, __md_methods);
	}


	public ColorPickerView (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer.
		if (getClass () == ColorPickerView.class) {
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Controls.ColorPickerView, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public ColorPickerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == ColorPickerView.class) {
			// Managed parameter types are joined with colons, in the same order as the argument
			// array.
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Controls.ColorPickerView, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public ColorPickerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == ColorPickerView.class) {
			// The int style attribute is boxed into the array and described as a managed 32-bit
			// integer.
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.Controls.ColorPickerView, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	@java.lang.Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@java.lang.Override
	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	@java.lang.Override
	public boolean onTrackballEvent (android.view.MotionEvent event)
	{
		return n_onTrackballEvent (event);
	}

	private native boolean n_onTrackballEvent (android.view.MotionEvent event);


	@java.lang.Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// Returning true tells Android the event was consumed, so later events of the same gesture
		// go to this view.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

	private java.util.ArrayList refList;
	@java.lang.Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@java.lang.Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
