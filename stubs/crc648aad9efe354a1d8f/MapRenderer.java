package crc648aad9efe354a1d8f;

/**
 * Stand-in for the UI framework's Java peer of its map renderer (the framework the app is drawn with is not part
 * of this repo): a plain view group with the constructors its subclasses call.
 */
public class MapRenderer extends android.widget.FrameLayout {
    public MapRenderer(android.content.Context context) {
        super(context);
    }

    public MapRenderer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRenderer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
