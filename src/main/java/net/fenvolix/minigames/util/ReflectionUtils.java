/*
 * Resolves class names that may contain the {nms} or {cb} placeholders, then wraps the class and
 * the constructors, methods and fields it looks up in small handle objects. Lookups make
 * non-public members accessible. The usual chain is getRefClass, then
 * getMethod(...).of(target).call(args), or getField(...).of(target).get(), or
 * getConstructor(...).create(args). The version segment is derived once from the running server's
 * package and cached in a static field, so Bukkit.getServer() must already return a server on the
 * first call. Checked reflection failures come back as unchecked RuntimeExceptions.
 */
package net.fenvolix.minigames.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;

/**
 * Reflection on server classes named with {nms} (net.minecraft.server.&lt;version&gt;) and {cb}
 * (org.bukkit.craftbukkit.&lt;version&gt;), the version being read from the running server's package.
 * Failures are thrown as RuntimeExceptions.
 */
public class ReflectionUtils {

    /**
     * Filled on the first getRefClass call and reused by every later call.
     */
    private static String version;

    public static RefClass getRefClass(String name) {
        if (version == null) {
            String pkg = Bukkit.getServer().getClass().getPackage().getName();
            // The last package segment is taken as the version, e.g.
            // "org.bukkit.craftbukkit.v1_8_R3" gives "v1_8_R3".
            version = pkg.substring(pkg.lastIndexOf('.') + 1);
        }
        try {
            // Either placeholder may appear anywhere in the name, e.g. "{nms}.EntityPlayer"
            // becomes "net.minecraft.server.v1_8_R3.EntityPlayer"; a name without placeholders is
            // loaded unchanged.
            return new RefClass(Class.forName(name.replace("{nms}", "net.minecraft.server." + version)
                    .replace("{cb}", "org.bukkit.craftbukkit." + version)));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Getter
    @AllArgsConstructor
    public static class RefClass {
        /**
         * Its Lombok getter is what toClasses uses to unwrap RefClass arguments.
         */
        private final Class<?> realClass;

        /** @param types Class or RefClass objects */
        public RefConstructor getConstructor(Object... types) {
            try {
                // Only this class's own constructors are searched, never a superclass's, unlike
                // getMethod and getField.
                Constructor<?> c = realClass.getDeclaredConstructor(toClasses(types));
                c.setAccessible(true);
                return new RefConstructor(c);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        /** Finds the method in this class or a superclass. @param types Class or RefClass objects */
        public RefMethod getMethod(String name, Object... types) {
            Class<?>[] classes = toClasses(types);
            // Walks from this class up to Object, and the first declaration found wins, so a
            // subclass's method hides a same-signature one above it; parameter types must match
            // exactly.
            for (Class<?> c = realClass; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, classes);
                    m.setAccessible(true);
                    return new RefMethod(m);
                } catch (NoSuchMethodException ignored) {
                }
            }
            // Reached only when no class in the chain declares the method; the message lists the
            // parameter types.
            throw new RuntimeException("No method " + name + Arrays.toString(classes) + " in " + realClass);
        }

        /** Finds the field in this class or a superclass. */
        public RefField getField(String name) {
            // Same upward walk as getMethod, matching the field by name alone.
            for (Class<?> c = realClass; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return new RefField(f);
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new RuntimeException("No field " + name + " in " + realClass);
        }

        private static Class<?>[] toClasses(Object[] types) {
            // Each element must be a Class or a RefClass, otherwise the cast throws
            // ClassCastException; an empty array means no parameters.
            return Arrays.stream(types).map(t -> t instanceof RefClass r ? r.getRealClass() : (Class<?>) t).toArray(Class<?>[]::new);
        }
    }

    @AllArgsConstructor
    public static class RefConstructor {
        private final Constructor<?> constructor;

        public Object create(Object... args) {
            try {
                // An exception thrown inside the constructor arrives wrapped in
                // InvocationTargetException as the cause; wrong argument counts or types throw
                // IllegalArgumentException, which is unchecked and so passes through unwrapped.
                return constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @AllArgsConstructor
    public static class RefMethod {
        private final Method method;

        public Executor of(Object target) {
            // The Executor is an inner instance and uses this RefMethod's method; for a static
            // method the target is ignored and may be null.
            return new Executor(target);
        }

        @AllArgsConstructor
        public class Executor {
            private final Object target;

            public Object call(Object... args) {
                try {
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @AllArgsConstructor
    public static class RefField {
        private final Field field;

        public Executor of(Object target) {
            return new Executor(target);
        }

        @AllArgsConstructor
        public class Executor {
            private final Object target;

            public Object get() {
                try {
                    // For a static field the target is ignored and may be null.
                    return field.get(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
