/*
 * Routes each Realm model class to the mediator that supplies it and forwards every schema, table,
 * instance and copy call there. The constructor builds one immutable class-to-mediator map. All
 * later calls resolve their mediator through getMediator, which throws IllegalArgumentException
 * for a class no mediator supplies. Calls that receive objects rather than classes first turn the
 * object's runtime class into its model class with Util.getOriginalModelClass, so the lookup key
 * matches the classes reported by getModelClasses.
 */
package io.realm.internal.modules;

import io.realm.RealmSchema;
import io.realm.internal.SharedRealm;
import io.realm.internal.Util;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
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
public class CompositeMediator extends RealmProxyMediator {

    /**
     * Keyed by model class; a mediator that supplies several classes appears once per class, and
     * the map is never changed after construction.
     */
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    public CompositeMediator(RealmProxyMediator... mediators) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> classToMediatorMap = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        // A null varargs array leaves the map empty, so getModelClasses is empty and every routed
        // call throws.
        if (mediators != null) {
            for (RealmProxyMediator mediator : mediators) {
                for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                    // HashMap.put replaces the earlier value, so for Dog supplied by mediators A
                    // then B the map ends with Dog -> B.
                    classToMediatorMap.put(clazz, mediator);
                }
            }
        }
        // Wrapped as unmodifiable because getModelClasses hands out this map's live keySet view.
        this.mediators = Collections.unmodifiableMap(classToMediatorMap);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schemaInfo) {
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.createRealmObjectSchema(clazz, schemaInfo);
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema) {
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.validateTable(clazz, sharedRealm, checkSchema);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                             ColumnInfo columnInfo,
                             boolean acceptDefaultValue, List<String> excludeFields) {
        final RealmProxyMediator mediator = getMediator(clazz);
        return mediator.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue,
                excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return mediators.keySet();
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The object may be an instance of a subclass of its model class, so its runtime class is
        // mapped back before lookup; a raw subclass would not be a key.
        final RealmProxyMediator mediator = getMediator(Util.getOriginalModelClass(object.getClass()));
        return mediator.copyOrUpdate(realm, object, update, cache);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        final RealmProxyMediator mediator = getMediator(Util.getOriginalModelClass(object.getClass()));
        mediator.insert(realm, object, cache);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element's class picks the mediator and the whole collection goes to it;
        // an empty collection makes next() throw NoSuchElementException.
        final Class<? extends RealmModel> clazz = Util.getOriginalModelClass(objects.iterator().next().getClass());
        final RealmProxyMediator mediator = getMediator(clazz);
        mediator.insert(realm, objects);
    }

    @Override
    public boolean transformerApplied() {
        // True only if every mapped mediator reports true; an empty map returns true. A mediator
        // supplying several classes is asked once per class.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }

    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        final RealmProxyMediator mediator = mediators.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
