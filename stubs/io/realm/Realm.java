// Stand-in for Realm's Realm: an in-memory store per configuration (files folder and name), shared by every instance of it in the process.
// As in Realm, one write transaction at a time holds a store: a second one on the same thread throws, on another thread it waits
// until the first is committed or cancelled. An object of a class outside the configuration's schema is refused.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    static Context context;

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new ConcurrentHashMap<>();
    private static final Map<String, ReentrantLock> WRITE_LOCKS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> store;
    private final ReentrantLock writeLock;
    private final Set<Class<?>> schema;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<Object>> store, ReentrantLock writeLock, Set<Class<?>> schema) {
        this.store = store;
        this.writeLock = writeLock;
        this.schema = schema;
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Unlike Realm, which returns one cached instance per thread and configuration, each call
     * builds a new Realm that shares only the data and the write lock, so another instance on the
     * same thread does not see a transaction begun on this one.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(STORES.computeIfAbsent(configuration.name, n -> new ConcurrentHashMap<>()),
                WRITE_LOCKS.computeIfAbsent(configuration.name, n -> new ReentrantLock()), configuration.schema);
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        writeLock.unlock();
    }

    /**
     * Does nothing, unlike Realm, where closing the last reference on a thread makes any later use
     * of the instance throw; here it stays usable.
     */
    @Override
    public void close() {
    }

    /**
     * Unlike Realm, the schema is not checked here, so a class outside it gives an empty query
     * instead of an exception.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    /**
     * Unlike Realm, which refuses this call for a class with a primary key, such a class is
     * accepted here and its key keeps the constructor's value.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            return add(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, key.getType() == int.class ? ((Number) primaryKeyValue).intValue()
                    : key.getType() == long.class ? ((Number) primaryKeyValue).longValue() : primaryKeyValue);
            return add(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Stores the instance itself; an object already in this store is returned as is. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        for (Object stored : table(object.getClass())) {
            if (stored == object) return object;
        }
        return add(object);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealm(object));
        }
        return managed;
    }

    public void deleteAll() {
        checkInTransaction();
        for (List<Object> table : store.values()) {
            table.clear();
        }
    }

    private <E extends RealmModel> E add(E object) {
        if (schema != null && !schema.contains(object.getClass())) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " is not part of the schema for this Realm.");
        }
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        synchronized (table) {
            if (key != null) {
                Object value = RealmQuery.read(key, object);
                for (Object stored : table) {
                    if (RealmQuery.matches(RealmQuery.read(key, stored), value)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
            }
            table.add(object);
        }
        if (object instanceof RealmObject) ((RealmObject) object).table = table;
        return object;
    }

    private List<Object> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
}
