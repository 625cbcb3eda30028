/*
 * Looks up a constructor or a field, makes it accessible, and reads or writes the field on a given
 * instance; checked reflection exceptions reach the caller.
 */
package net.fenvolix.minigames.util.particle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Plain reflection on a class's own members (declared = also the non-public ones).
 */
public final class ReflectionUtils {

    public static Constructor<?> getConstructor(Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
        Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor;
    }

    public static Object getValue(Object instance, boolean declared, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        return getField(instance.getClass(), declared, fieldName).get(instance);
    }

    public static void setValue(Object instance, boolean declared, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
        getField(instance.getClass(), declared, fieldName).set(instance, value);
    }

    private static Field getField(Class<?> clazz, boolean declared, String fieldName) throws NoSuchFieldException {
        // Lookup starts at the instance's runtime class: declared finds any of that class's own
        // fields but none inherited, while not declared finds public fields only, inherited ones
        // included.
        Field field = declared ? clazz.getDeclaredField(fieldName) : clazz.getField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
