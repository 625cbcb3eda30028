package net.fenvolix.minigames.core.utils.reflection;

import java.lang.reflect.Field;

public class EntityReflection {

    /**
     * Reads a field of any access, declared by the object's class or one of its superclasses.
     */
    public static Object getPrivateField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " in " + target.getClass().getName());
    }
}
