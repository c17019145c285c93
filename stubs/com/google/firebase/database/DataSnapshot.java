// Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase): a copy of one
// location's value, readable as it is or onto a plain class through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Long, Double, Boolean or Map of child keys, or null where nothing is stored. */
    public Object getValue() {
        // Children keyed 0, 1, 2 and so on stay a Map here, where Firebase hands them back as a
        // List.
        return copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String[] keys = FirebaseDatabase.segments(path);
        for (String childKey : keys) node = node instanceof Map ? ((Map<?, ?>) node).get(childKey) : null;
        return new DataSnapshot(keys.length == 0 ? key : keys[keys.length - 1], node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet())
            children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
        return children;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = node instanceof TreeMap ? new TreeMap<>() : new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) copy.put((String) child.getKey(), copy(child.getValue()));
        return copy;
    }

    /** Turns a value into stored form: numbers widen, maps and plain objects (through their getters) become child maps. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof Number) return ((Number) value).doubleValue();
        Map<String, Object> children = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet())
                putStored(children, String.valueOf(child.getKey()), child.getValue());
        } else {
            // Only getters are read here, while Firebase also stores public fields. A List goes
            // this way too, so only its isEmpty() result is kept, under the key empty, where
            // Firebase stores each element under its index.
            for (Method getter : value.getClass().getMethods()) {
                String property = propertyName(getter, getter.getName().startsWith("is") ? "is" : "get");
                if (property != null && getter.getParameterCount() == 0) putStored(children, property, invoke(getter, value));
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void putStored(Map<String, Object> children, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) children.put(key, stored);
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) return null;
        if (type == Object.class || type.isInstance(node) && !(node instanceof Map)) return copy(node);
        if (type == Integer.class || type == int.class) return ((Number) node).intValue();
        if (type == Long.class || type == long.class) return ((Number) node).longValue();
        if (type == Double.class || type == double.class) return ((Number) node).doubleValue();
        if (type == Boolean.class || type == boolean.class) return (Boolean) node;
        // Any non-null value becomes its text here, where Firebase fails with a DatabaseException
        // for a number, boolean or map read as String.
        if (type == String.class) return node.toString();
        if (Map.class.isAssignableFrom(type)) return copy(node);
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String property = propertyName(setter, "set");
                if (property != null && setter.getParameterCount() == 1 && ((Map<?, ?>) node).containsKey(property))
                    setter.invoke(bean, convert(((Map<?, ?>) node).get(property), setter.getParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot map a value onto " + type.getName(), e);
        }
    }

    private static String propertyName(Method method, String prefix) {
        String name = method.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length() || name.equals("getClass")
                || Modifier.isStatic(method.getModifiers())) return null;
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    private static Object invoke(Method getter, Object target) {
        try {
            return getter.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
