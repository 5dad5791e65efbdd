/*
 * SeekBar subclass that routes progress reads and writes, drawing, listener registration,
 * measurement, size changes and touch handling to native methods of its registered managed type.
 * Each of the three constructors mirrors a standard View constructor, calls the matching super
 * constructor first, and then activates the managed peer with the same arguments. refList keeps
 * Java objects reachable on behalf of the managed side.
 */
package prilatro;

public class RotatableSeekBar
	extends android.widget.SeekBar
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Seven entries, one for each native method below; the layout-related entries carry
		// int-only signatures, such as (II)V for the two measure specs and (IIII)V for new and old
		// sizes.
		__md_methods = 
			"n_getProgress:()I:GetGetProgressHandler\n" +
			"n_setProgress:(I)V:GetSetProgress_IHandler\n" +
			"n_draw:(Landroid/graphics/Canvas;)V:GetDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_setOnSeekBarChangeListener:(Landroid/widget/SeekBar$OnSeekBarChangeListener;)V:GetSetOnSeekBarChangeListener_Landroid_widget_SeekBar_OnSeekBarChangeListener_Handler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("RocXamarinApp.Droid.Lib.CustomRenderers.RotatableSeekBar, RocXamarinApp.Droid.Lib", RotatableSeekBar.class, __md_methods);
	}


	public RotatableSeekBar (android.content.Context context)
	{
		super (context);
		// Creates the managed peer only when this exact type is instantiated from Java
		if (getClass () == RotatableSeekBar.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.RotatableSeekBar, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public RotatableSeekBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The type list is colon-separated and in parameter order, here Context then
		// IAttributeSet, matching the Object array that follows so the managed two-argument
		// constructor is selected.
		if (getClass () == RotatableSeekBar.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.RotatableSeekBar, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public RotatableSeekBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// defStyleAttr is boxed into the argument array and described as System.Int32, which picks
		// the managed three-argument constructor.
		if (getClass () == RotatableSeekBar.class)
			mono.android.TypeManager.Activate ("RocXamarinApp.Droid.Lib.CustomRenderers.RotatableSeekBar, RocXamarinApp.Droid.Lib", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	/**
	 * The value comes from the native handler rather than from a call to super.getProgress(), so
	 * whatever the managed side reports is what callers see.
	 */
	public int getProgress ()
	{
		return n_getProgress ();
	}

	private native int n_getProgress ();


	public void setProgress (int progress)
	{
		n_setProgress (progress);
	}

	private native void n_setProgress (int progress);


	public void draw (android.graphics.Canvas canvas)
	{
		n_draw (canvas);
	}

	private native void n_draw (android.graphics.Canvas canvas);


	public void setOnSeekBarChangeListener (android.widget.SeekBar.OnSeekBarChangeListener listener)
	{
		n_setOnSeekBarChangeListener (listener);
	}

	private native void n_setOnSeekBarChangeListener (android.widget.SeekBar.OnSeekBarChangeListener listener);


	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);


	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	/**
	 * Android reads the returned boolean as whether the touch was consumed, so it is passed back
	 * unchanged from the native handler.
	 */
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);

	/**
	 * Null until the first reference is added, then reused across clears.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
