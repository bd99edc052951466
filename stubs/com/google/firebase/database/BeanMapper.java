// Stand-in for the Firebase Realtime Database client's record mapping (not served): a record class to and from
// plain values through its getters, setters and fields, leaving out those marked Exclude.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class BeanMapper {
    private BeanMapper() {
    }

    private static boolean excluded(java.lang.reflect.AnnotatedElement e) {
        return e.isAnnotationPresent(Exclude.class) || e.isAnnotationPresent(h_2.class);
    }

    static Map<String, Object> toMap(Object bean) {
        Map<String, Object> out = new TreeMap<>();
        for (Method m : bean.getClass().getMethods()) {
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                    || excluded(m)) continue;
            String name = m.getName();
            String prop = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                    : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
            if (prop == null) continue;
            prop = prop.substring(0, 1).toLowerCase(Locale.ROOT) + prop.substring(1);
            try {
                Field f = findField(bean.getClass(), prop);
                if (f != null && excluded(f)) continue;
                out.put(prop, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("cannot read " + prop + " of " + bean.getClass().getName());
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !excluded(f) && !out.containsKey(f.getName())) {
                try {
                    out.put(f.getName(), f.get(bean));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return out;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == Object.class || type.isInstance(value) && !(value instanceof Map && type != Map.class && !type.isInterface())) {
            return (T) value;
        }
        if ((type == Boolean.class || type == boolean.class) && value instanceof Boolean) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            // A Long or Double outside the int range is silently narrowed by intValue in this
            // stub, whereas the Firebase client throws a DatabaseException for a number out of
            // 32-bit range when mapping to int.
            if (type == Integer.class || type == int.class) return (T) (Integer) n.intValue();
            if (type == Long.class || type == long.class) return (T) (Long) n.longValue();
            if (type == Double.class || type == double.class) return (T) (Double) n.doubleValue();
            if (type == Float.class || type == float.class) return (T) (Float) n.floatValue();
        }
        if (type == String.class) {
            if (value instanceof Map) throw new DatabaseException("Failed to convert a map to String");
            // Any value that is not a map, such as a Long or Boolean, becomes its String.valueOf
            // text in this stub; the Firebase client throws a DatabaseException unless the stored
            // value is already a String.
            return (T) String.valueOf(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : LocalTree.cast(value).entrySet()) set(bean, e.getKey(), e.getValue());
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("cannot make " + type.getName() + ": " + e);
        }
    }

    private static void set(Object bean, String prop, Object value) throws ReflectiveOperationException {
        String setter = "set" + prop.substring(0, 1).toUpperCase(Locale.ROOT) + prop.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1 && !excluded(m)) {
                m.invoke(bean, convert(value, m.getParameterTypes()[0]));
                return;
            }
        }
        Field f = findField(bean.getClass(), prop);
        if (f != null && !excluded(f) && !Modifier.isStatic(f.getModifiers())) {
            f.setAccessible(true);
            Object v = convert(value, f.getType());
            if (v != null || !f.getType().isPrimitive()) f.set(bean, v);
        }
    }
}
