package crc647c4c06b10f3352ff;

/**
 * Stand-in for the UI framework's Java peer of its material entry renderer (the framework the app is drawn with is not part
 * of this repo): a plain view group with the constructors its subclasses call.
 */
public class MaterialEntryRenderer extends android.widget.FrameLayout {
    public MaterialEntryRenderer(android.content.Context context) {
        super(context);
    }

    public MaterialEntryRenderer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEntryRenderer(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
