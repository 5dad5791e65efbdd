package crc64720bb2db43a66fe9;

/**
 * Stand-in for the UI framework's Java peer of its navigation page renderer (the framework the app is drawn with is not part
 * of this repo): a plain view group with the constructors its subclasses call.
 */
public class NavigationPageRenderer extends android.widget.FrameLayout {
    public NavigationPageRenderer(android.content.Context context) {
        super(context);
    }

    public NavigationPageRenderer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationPageRenderer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
