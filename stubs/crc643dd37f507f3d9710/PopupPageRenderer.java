package crc643dd37f507f3d9710;

/**
 * Stand-in for the UI framework's Java peer of the popup page renderer (the framework the app is drawn with is not part
 * of this repo): a plain view group with the constructors its subclasses call.
 */
public class PopupPageRenderer extends android.widget.FrameLayout {
    public PopupPageRenderer(android.content.Context context) {
        super(context);
    }

    public PopupPageRenderer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupPageRenderer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
