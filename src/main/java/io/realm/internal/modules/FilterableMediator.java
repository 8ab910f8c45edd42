/*
 * Restricts a delegate mediator to a chosen subset of its model classes and forwards allowed calls
 * unchanged. The allowed set is fixed once in the constructor as the requested classes that the
 * delegate also reports. Every forwarding method first calls checkSchemaHasClass, which throws
 * IllegalArgumentException for any class outside that set, so the delegate is reached only for
 * allowed classes. Object-based calls map the runtime class back with Util.getOriginalModelClass
 * before checking.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This mediator will filter all calls to it so only the specified models are valid. All other models are treated
 * as if they were not part of the schema and will result in an {@link java.lang.IllegalArgumentException} if
 * processed using this mediator.
 */
public class FilterableMediator extends RealmProxyMediator {
    /**
     * Receives every call that passes checkSchemaHasClass.
     */
    private final RealmProxyMediator originalMediator;
    /**
     * Intersection of the requested and the delegate's classes; also what getModelClasses returns.
     */
    private final Set<Class<? extends RealmModel>> allowedClasses;

    public FilterableMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.originalMediator = delegate;

        Set<Class<? extends RealmModel>> realmClasses = new HashSet<>();
        // With a null delegate the set stays empty, so every checked call throws before the null
        // delegate would be used.
        if (delegate != null) {
            Set<Class<? extends RealmModel>> delegateClasses = delegate.getModelClasses();
            // Requested classes the delegate does not supply are dropped without error: requesting
            // {A, C} from a delegate with {A, B} leaves {A}.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    realmClasses.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(realmClasses);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schemaInfo) {
        checkSchemaHasClass(clazz);
        return originalMediator.createRealmObjectSchema(clazz, schemaInfo);
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema) {
        checkSchemaHasClass(clazz);
        return originalMediator.validateTable(clazz, sharedRealm, checkSchema);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                             ColumnInfo columnInfo,
                             boolean acceptDefaultValue, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
                             E object,
                             boolean update,
                             Map<RealmModel, RealmObjectProxy> cache) {
        // The runtime class may be a subclass of the model class, so it is mapped back before the
        // membership test.
        checkSchemaHasClass(Util.getOriginalModelClass(object.getClass()));
        return originalMediator.copyOrUpdate(realm, object, update, cache);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        checkSchemaHasClass(Util.getOriginalModelClass(object.getClass()));
        originalMediator.insert(realm, object, cache);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element is checked, and the whole collection is forwarded; an empty
        // collection makes next() throw NoSuchElementException.
        checkSchemaHasClass(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        originalMediator.insert(realm, objects);
    }

    @Override
    public boolean transformerApplied() {
        // A null delegate counts as true here, so no call to it is made.
        return originalMediator == null || originalMediator.transformerApplied();
    }

    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
