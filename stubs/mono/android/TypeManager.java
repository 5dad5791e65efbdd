package mono.android;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Mono runtime's TypeManager (the managed host is not part of this repo).
 * Activate notes, in the log with tag "mono", the managed peer the runtime would create for a
 * Java object: its managed type, the constructor signature and the arguments.
 */
public class TypeManager {
    public static void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        // Only logs; the runtime creates the managed peer.
        Log.i(Runtime.TAG, "activate " + typeName + " (" + signature + ") " + Arrays.deepToString(arguments)
                + " for " + instance.getClass().getName());
    }
}
