package io.realm.internal.b;

import io.realm.RealmSchema;
import io.realm.internal.SharedRealm;
import io.realm.internal.Util;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.n;
import io.realm.internal.Row;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Combines several mediators into one. Each model class is routed to the mediator that provides it;
 * if several mediators provide the same class, the last one given wins.
 */
public class a_2 extends n {

    /**
     * Maps each model class to the mediator that provides it. The map is unmodifiable, so the
     * routing is fixed once construction ends.
     */
    private final Map<Class<? extends RealmModel>, n> a;

    public a_2(n... mediators) {
        Map<Class<? extends RealmModel>, n> classToMediatorMap = new HashMap<Class<? extends RealmModel>, n>();
        // A null varargs array leaves the map empty, and then every per-class call throws
        // IllegalArgumentException.
        if (mediators != null) {
            for (n mediator : mediators) {
                for (Class<? extends RealmModel> clazz : mediator.a()) {
                    // put replaces any earlier entry, so for a class provided twice the later
                    // mediator in the argument list wins.
                    classToMediatorMap.put(clazz, mediator);
                }
            }
        }
        this.a = Collections.unmodifiableMap(classToMediatorMap);
    }

    @Override
    public RealmObjectSchema a(Class<? extends RealmModel> clazz, RealmSchema schemaInfo) {
        final n mediator = d(clazz);
        return mediator.a(clazz, schemaInfo);
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema) {
        final n mediator = d(clazz);
        return mediator.a(clazz, sharedRealm, checkSchema);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        final n mediator = d(clazz);
        return mediator.a(clazz);
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row,
                             ColumnInfo columnInfo,
                             boolean acceptDefaultValue, List<String> excludeFields) {
        final n mediator = d(clazz);
        return mediator.a(clazz, baseRealm, row, columnInfo, acceptDefaultValue,
                excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return a.keySet();
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final n mediator = d(Util.a(object.getClass()));
        return mediator.a(realm, object, update, cache);
    }

    @Override
    public void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        final n mediator = d(Util.a(object.getClass()));
        mediator.a(realm, object, cache);
    }

    @Override
    public void a(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element picks the mediator, and the whole collection goes to it. An empty
        // collection throws NoSuchElementException here.
        final Class<? extends RealmModel> clazz = Util.a(Util.a(objects.iterator().next().getClass()));
        final n mediator = d(clazz);
        mediator.a(realm, objects);
    }

    @Override
    public boolean b() {
        // True only if every mediator returns true. With no mediators this returns true.
        for (Map.Entry<Class<? extends RealmModel>, n> entry : a.entrySet()) {
            if (!entry.getValue().b()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws rather than returning null, so callers never have to check the result.
     */
    private n d(Class<? extends RealmModel> clazz) {
        final n mediator = a.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
