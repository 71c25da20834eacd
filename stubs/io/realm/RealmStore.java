// Stand-in for the storage behind one Realm file: per class, rows keyed by primary key and kept by
// reference, plus the reflection that copies models into and out of it.
package io.realm;

import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

final class RealmStore {

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();

    synchronized <E extends RealmModel> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : table(clazz).values()) rows.add(clazz.cast(row));
        return rows;
    }

    /** Inserts or updates object by primary key, cascading to links; returns the stored row. */
    synchronized RealmModel save(RealmModel object, Map<Object, RealmModel> done) {
        if (object == null) return null;
        RealmModel row = done.get(object);
        if (row != null) return row;
        Map<Object, RealmModel> table = table(object.getClass());
        Object key = read(primaryKey(object.getClass()), object);
        row = table.get(key);
        if (row == object) return row;
        // Rows are plain objects kept by reference, so a later edit to a returned row changes the
        // store with no transaction, where Realm throws IllegalStateException for writes to a
        // managed object outside one.
        if (row == null) table.put(key, row = newInstance(object.getClass()));
        done.put(object, row);
        for (Field field : fields(object.getClass())) {
            write(field, row, copy(read(field, object), linked -> save(linked, done)));
        }
        return row;
    }

    /** Deep copy of a stored row; an object reached twice is copied once. */
    synchronized RealmModel detach(RealmModel row, Map<Object, RealmModel> done) {
        // Any object is copied, stored or not, whereas Realm's copyFromRealm rejects an unmanaged
        // object with IllegalArgumentException.
        if (row == null) return null;
        RealmModel copy = done.get(row);
        if (copy != null) return copy;
        done.put(row, copy = newInstance(row.getClass()));
        for (Field field : fields(row.getClass())) {
            write(field, copy, copy(read(field, row), linked -> detach(linked, done)));
        }
        return copy;
    }

    static Object get(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) return read(field, object);
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    private Map<Object, RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    private static Object copy(Object value, UnaryOperator<RealmModel> each) {
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) list.add(each.apply((RealmModel) element));
            return list;
        }
        return value instanceof RealmModel ? each.apply((RealmModel) value) : value;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if (field.isSynthetic() || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
