package mono.android;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Arrays;

/**
 * Part of the Mono runtime stand-in: a java agent that binds each native n_* method of a Java peer
 * (a class implementing mono.android.IGCUserPeer) to its managed handler, by rewriting it into a
 * call to Runtime.dispatch with this, the peer class, the method's name and descriptor and its
 * arguments. Without it every callback would throw UnsatisfiedLinkError.
 */
public final class NativeBinder implements ClassFileTransformer {
    private static final Type RUNTIME = Type.getObjectType("mono/android/Runtime");
    private static final Method DISPATCH = Method.getMethod("Object dispatch(Object, Class, String, String, Object[])");

    public static void premain(String args, Instrumentation instrumentation) {
        // bind one sample peer first, so that the classes transform uses are loaded before it is
        // asked to transform them
        ClassWriter sample = new ClassWriter(0);
        sample.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "mono/android/Sample", null, "java/lang/Object", new String[] {"mono/android/IGCUserPeer"});
        sample.visitMethod(Opcodes.ACC_PRIVATE | Opcodes.ACC_NATIVE, "n_sample", "(I)Z", null, null).visitEnd();
        sample.visitEnd();
        NativeBinder binder = new NativeBinder();
        binder.transform(null, "mono/android/Sample", null, null, sample.toByteArray());
        instrumentation.addTransformer(binder);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        try {
            ClassReader reader = new ClassReader(bytes);
            if (!Arrays.asList(reader.getInterfaces()).contains("mono/android/IGCUserPeer")) {
                return null;
            }
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    if ((access & Opcodes.ACC_NATIVE) == 0 || !name.startsWith("n_")) {
                        return super.visitMethod(access, name, descriptor, signature, exceptions);
                    }
                    int bound = access & ~Opcodes.ACC_NATIVE;
                    GeneratorAdapter body = new GeneratorAdapter(super.visitMethod(bound, name, descriptor, signature, exceptions), bound, name, descriptor);
                    body.visitCode();
                    body.loadThis();
                    body.push(Type.getObjectType(className));
                    body.push(name);
                    body.push(descriptor);
                    body.loadArgArray();
                    body.invokeStatic(RUNTIME, DISPATCH);
                    Type returned = Type.getReturnType(descriptor);
                    if (returned == Type.VOID_TYPE) {
                        body.pop();
                    } else {
                        body.unbox(returned);
                    }
                    body.returnValue();
                    body.endMethod();
                    return null;
                }
            }, 0);
            return writer.toByteArray();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
