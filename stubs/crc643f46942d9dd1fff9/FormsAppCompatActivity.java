package crc643f46942d9dd1fff9;

/**
 * Stand-in for the UI framework's Java peer of its host activity (the framework the app is drawn
 * with is not part of this repo): a plain activity with the constructors and the action-mode
 * callback its subclasses override.
 */
public class FormsAppCompatActivity extends android.app.Activity {
    public FormsAppCompatActivity() {
        super();
    }

    /** The content layout is set by the managed side. */
    public FormsAppCompatActivity(int contentLayoutId) {
        // contentLayoutId goes unused; AppCompatActivity inflates it in onCreate.
        super();
    }

    public void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
    }
}
