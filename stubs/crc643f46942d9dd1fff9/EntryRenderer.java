package crc643f46942d9dd1fff9;

/**
 * Stand-in for the UI framework's Java peer of its entry renderer (the framework the app is drawn with is not part
 * of this repo): a plain view group with the constructors its subclasses call.
 */
public class EntryRenderer extends android.widget.FrameLayout {
    public EntryRenderer(android.content.Context context) {
        super(context);
    }

    public EntryRenderer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public EntryRenderer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
