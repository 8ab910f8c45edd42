// Stand-in for Realm's RealmQuery: equality filters on model fields (read by reflection) over one class's stored objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Object> table;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<Object> table) {
        this.clazz = clazz;
        this.table = table;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /** A snapshot, so the caller may delete while iterating it. */
    public RealmResults<E> findAll() {
        // Unlike Realm's RealmResults, this list does not change when objects are later added or
        // deleted.
        RealmResults<E> results = new RealmResults<>();
        for (Object object : table) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = matches(read(fields.get(i), object), values.get(i));
            }
            if (match) results.add(clazz.cast(object));
        }
        return results;
    }

    public long count() {
        return findAll().size();
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean matches(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
