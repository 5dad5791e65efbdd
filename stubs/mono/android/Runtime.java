package mono.android;

import android.util.Log;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Mono runtime (the managed host is not part of this repo). register remembers
 * the managed type of each Java peer class; dispatch is the managed handler that NativeBinder binds
 * every peer's native n_* method to: it logs the call (tag "mono") and does what a managed override
 * that only calls its base does, calling the Java superclass's method of the same name without n_
 * non-virtually and returning its result, or the default value where there is none.
 */
public class Runtime {
    static final String TAG = "mono";
    private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<>();

    public static void register(String managedType, Class<?> type, String methods) {
        // methods is ignored here, while the runtime registers the listed natives from it;
        // NativeBinder does that binding instead.
        managedTypes.put(type, managedType);
        Log.i(TAG, "register " + managedType + " = " + type.getName());
    }

    public static String managedType(Class<?> type) {
        String managedType = managedTypes.get(type);
        return managedType == null ? type.getName() : managedType;
    }

    public static Object dispatch(Object self, Class<?> peer, String name, String descriptor, Object[] args) throws Throwable {
        String method = name.substring(2);
        Log.i(TAG, "call " + method + " " + Arrays.deepToString(args) + " on " + managedType(peer));
        MethodType type = MethodType.fromMethodDescriptorString(descriptor, peer.getClassLoader());
        try {
            return MethodHandles.privateLookupIn(peer, MethodHandles.lookup())
                    .findSpecial(peer.getSuperclass(), method, type, peer)
                    .bindTo(self)
                    .invokeWithArguments(args);
        } catch (NoSuchMethodException | AbstractMethodError e) {
            // an interface callback: no base method to call
            Class<?> result = type.returnType();
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }
    }
}
