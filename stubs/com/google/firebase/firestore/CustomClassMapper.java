// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): the class mapper, turning Java
// values into the values the in-process store keeps (a deep copy: null, Boolean, Long, Double, String,
// Timestamp, List, Map) and back onto beans. Beans are written through public getters (getX, isX) and
// public fields; they are read through void setters and public fields, and for a property that has a
// getter but no setter, through the field of that name (private ones too). Numbers are narrowed or
// widened to the bean's int, long or double.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CustomClassMapper {
    private CustomClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serializeDocument(Object data) {
        return (Map<String, Object>) serialize(data);
    }

    /**
     * Dates, enums and arrays fall through to the bean branch here, whereas Firestore's mapper
     * stores a Date as a Timestamp, an enum as its name, and rejects arrays.
     */
    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(serialize(item));
            }
            return list;
        }
        try {
            // Annotations such as @Exclude, @PropertyName and @ServerTimestamp are ignored here,
            // unlike Firestore's mapper, which honours them.
            for (Map.Entry<String, AccessibleObject> getter : properties(value.getClass(), true).entrySet()) {
                AccessibleObject member = getter.getValue();
                map.put(getter.getKey(), serialize(member instanceof Method
                        ? ((Method) member).invoke(value) : ((Field) member).get(value)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    static Object deserialize(Object value, Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (Map.class.isAssignableFrom(raw) && value != null) {
                return toMap(value, parameterized.getActualTypeArguments()[1]);
            }
            if (Collection.class.isAssignableFrom(raw) && value != null) {
                return toList(value, parameterized.getActualTypeArguments()[0]);
            }
            type = raw;
        }
        Class<?> target = type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) {
            return null;
        }
        if (target == int.class || target == Integer.class) {
            // A long outside int range is silently truncated here, while Firestore's mapper throws
            // for a numeric value out of 32-bit integer range.
            return ((Number) value).intValue();
        }
        if (target == long.class || target == Long.class) {
            return ((Number) value).longValue();
        }
        if (target == double.class || target == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (target == boolean.class) {
            return (Boolean) value;
        }
        if (value instanceof Map && (target == Object.class || Map.class.isAssignableFrom(target))) {
            return toMap(value, Object.class);
        }
        if (value instanceof List && (target == Object.class || Collection.class.isAssignableFrom(target))) {
            return toList(value, Object.class);
        }
        if (target.isInstance(value)) {
            return value;
        }
        return toBean(value, target);
    }

    private static Map<String, Object> toMap(Object value, Type valueType) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), deserialize(entry.getValue(), valueType));
        }
        return map;
    }

    private static List<Object> toList(Object value, Type itemType) {
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) value) {
            list.add(deserialize(item, itemType));
        }
        return list;
    }

    private static Object toBean(Object value, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, AccessibleObject> setters = properties(type, false);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys with no matching setter or field are skipped silently, whereas Firestore's
                // mapper logs a warning for each of them.
                AccessibleObject member = setters.get((String) entry.getKey());
                if (member instanceof Method) {
                    Method setter = (Method) member;
                    Object converted = deserialize(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, converted);
                    }
                } else if (member instanceof Field) {
                    Field field = (Field) member;
                    Object converted = deserialize(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e);
        }
    }

    /** Property name -> getter (or public field) when reading a bean, setter (or field) when writing one. */
    private static Map<String, AccessibleObject> properties(Class<?> type, boolean getters) {
        Map<String, AccessibleObject> read = new HashMap<>();
        Map<String, AccessibleObject> write = new HashMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.isBridge()
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class) {
                if (name.startsWith("get") && name.length() > 3) {
                    read.put(propertyName(name.substring(3)), method);
                } else if (name.startsWith("is") && name.length() > 2) {
                    read.put(propertyName(name.substring(2)), method);
                }
            } else if (method.getParameterTypes().length == 1 && method.getReturnType() == void.class
                    && name.startsWith("set") && name.length() > 3) {
                write.put(propertyName(name.substring(3)), method);
            }
        }
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                read.putIfAbsent(field.getName(), field);
                write.putIfAbsent(field.getName(), field);
            }
        }
        if (getters) {
            return read;
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && read.containsKey(field.getName()) && !write.containsKey(field.getName())) {
                    field.setAccessible(true);
                    write.put(field.getName(), field);
                }
            }
        }
        return write;
    }

    private static String propertyName(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
