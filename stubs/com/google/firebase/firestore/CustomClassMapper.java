// STAND-IN internals for Firebase Firestore (Firestore is not served here): turns the objects
// callers write into the store's normalised values and documents back into objects.
// Writing: numbers become Long/Double, Date becomes Timestamp, enums their name, maps and
// collections are walked, any other object is read through its public getters (getX/isX) and
// public fields. Reading (toObject): a no-argument constructor, then public setters or fields.
// A property whose getter, setter or field carries @Exclude is neither written nor read;
// static and transient fields are skipped.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomClassMapper {
    private static final int MAX_DEPTH = 500;

    private CustomClassMapper() {
    }

    // ---------------------------------------------------------------- writing

    static Object serialize(Object value) {
        return serialize(value, 0);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serializeDocument(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        Object value = serialize(data, 0);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    private static Object serialize(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH
                    + ", which likely indicates there's an object cycle");
        }
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Timestamp || value instanceof DocumentReference || value instanceof FieldValue) {
            return value;
        }
        // Short and Byte are widened to Long here, while Firestore rejects numbers other than int,
        // long, float and double.
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number || value instanceof Character || value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing " + value.getClass().getSimpleName() + " is not supported");
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        // Always the constant's name, whereas Firestore uses an @PropertyName on the constant when
        // present.
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue(), depth + 1));
            }
            return result;
        }
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                result.add(serialize(element, depth + 1));
            }
            return result;
        }
        return serializeBean(value, depth);
    }

    private static Map<String, Object> serializeBean(Object bean, int depth) {
        Class<?> type = bean.getClass();
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            for (Method method : publicMethods(type)) {
                String property = getterProperty(method);
                if (property == null || result.containsKey(property) || isExcluded(type, property)) {
                    continue;
                }
                method.setAccessible(true);
                result.put(property, serialize(method.invoke(bean), depth + 1));
            }
            for (Field field : type.getFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || result.containsKey(field.getName()) || isExcluded(type, field.getName())) {
                    continue;
                }
                result.put(field.getName(), serialize(field.get(bean), depth + 1));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of type " + type.getName(), e);
        }
        return result;
    }

    /**
     * Public methods declared by the class and its superclasses (not methods that only
     * interfaces supply, such as Parcelable's default getStability()).
     */
    private static List<Method> publicMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers())) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    /** The property a public getter reads, or null when the method is no getter. */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getReturnType() == void.class || method.isBridge() || method.isSynthetic()
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    /**
     * Keeps a name whose first two letters are capitals, so getURL gives "URL", while Firestore
     * lowercases every leading capital and gives "url".
     */
    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static String capitalize(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** True when the getter, setter or field of the property carries @Exclude. */
    private static boolean isExcluded(Class<?> type, String property) {
        String capitalized = capitalize(property);
        for (Method method : publicMethods(type)) {
            String name = method.getName();
            boolean accessor = name.equals("get" + capitalized) || name.equals("is" + capitalized)
                    || name.equals("set" + capitalized);
            if (accessor && method.isAnnotationPresent(Exclude.class)) {
                return true;
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getName().equals(property) || field.getName().equals("is" + capitalized))
                        && field.isAnnotationPresent(Exclude.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- reading

    static <T> T toObject(Map<String, Object> data, Class<T> type, DocumentReference reference) {
        return type.cast(convert(data, type, reference.getPath()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type targetType, String where) {
        Class<?> raw = rawClass(targetType);
        if (value == null) {
            if (raw.isPrimitive()) {
                throw new RuntimeException("Could not deserialize object. null cannot be put into primitive " + raw
                        + " (found in field '" + where + "')");
            }
            return null;
        }
        if (raw == Object.class) {
            return deepCopy(value);
        }
        if (raw == String.class) {
            return expect(value, String.class, where);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return expect(value, Boolean.class, where);
        }
        // intValue() silently truncates a Long beyond the int range, where Firestore throws an
        // out-of-range error.
        if (raw == int.class || raw == Integer.class) {
            return expect(value, Number.class, where).intValue();
        }
        if (raw == long.class || raw == Long.class) {
            return expect(value, Number.class, where).longValue();
        }
        if (raw == double.class || raw == Double.class) {
            return expect(value, Number.class, where).doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return expect(value, Number.class, where).floatValue();
        }
        if (raw == short.class || raw == Short.class) {
            return expect(value, Number.class, where).shortValue();
        }
        if (raw == byte.class || raw == Byte.class) {
            return expect(value, Number.class, where).byteValue();
        }
        if (raw == Timestamp.class) {
            return expect(value, Timestamp.class, where);
        }
        if (raw == Date.class) {
            return expect(value, Timestamp.class, where).toDate();
        }
        if (raw == DocumentReference.class) {
            return expect(value, DocumentReference.class, where);
        }
        if (raw.isEnum()) {
            // A name with no matching constant throws the IllegalArgumentException of Enum.valueOf
            // instead of Firestore's deserialization error, and @PropertyName is not consulted.
            return Enum.valueOf((Class<? extends Enum>) raw, expect(value, String.class, where));
        }
        if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            Type elementType = typeArgument(targetType, 0);
            List<Object> result = new ArrayList<>();
            int i = 0;
            for (Object element : expect(value, List.class, where)) {
                result.add(convert(element, elementType, where + "." + i++));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArgument(targetType, 1);
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) expect(value, Map.class, where)).entrySet()) {
                result.put(entry.getKey(), convert(entry.getValue(), valueType, where + "." + entry.getKey()));
            }
            return result;
        }
        return toBean((Map<String, Object>) expect(value, Map.class, where), raw, where);
    }

    private static Object toBean(Map<String, Object> data, Class<?> type, String where) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Could not create " + type.getName(), e);
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String property = entry.getKey();
            if (isExcluded(type, property)) {
                continue;
            }
            try {
                Method setter = findSetter(type, property);
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0],
                            where + "/" + property));
                    continue;
                }
                // A document field with no setter or public field is dropped without notice.
                // Firestore logs a warning for it, or throws when the class carries
                // @ThrowOnExtraProperties.
                Field field = type.getField(property);
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(bean, convert(entry.getValue(), field.getGenericType(), where + "/" + property));
                }
            } catch (NoSuchFieldException e) {
                // A document field with no matching property is ignored.
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not deserialize field '" + property + "' of " + type.getName(), e);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String property) {
        String name = "set" + capitalize(property);
        for (Method method : publicMethods(type)) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers()) && !method.isBridge()) {
                return method;
            }
        }
        return null;
    }

    private static <V> V expect(Object value, Class<V> type, String where) {
        if (!type.isInstance(value)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert a value of type "
                    + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + where + "')");
        }
        return type.cast(value);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > index) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    // ---------------------------------------------------------------- copying

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object value) {
        if (value instanceof Map) {
            return deepCopyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                copy.add(deepCopy(element));
            }
            return copy;
        }
        return value;
    }

    static Map<String, Object> deepCopyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), deepCopy(entry.getValue()));
        }
        return copy;
    }
}
