/*
 * Looks only at fields that cls itself declares, so an inherited name throws NoSuchFieldException;
 * a static field takes null as obj.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectionUtils {
    /** The value of the field declared by {@code cls} under {@code name}, private or not. */
    public static Object getFieldValue(Object obj, Class<?> cls, String name) throws Throwable {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }
}
