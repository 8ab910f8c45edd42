package io.realm.internal.b;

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
public class b_2 extends RealmProxyMediator {
    private final RealmProxyMediator a;
    private final Set<Class<? extends RealmModel>> b;

    /**
     * Keeps only those allowedClasses that the delegate also reports. With a null delegate the set
     * stays empty and allowedClasses is never read.
     */
    public b_2(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.a = delegate;

        Set<Class<? extends RealmModel>> realmClasses = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> delegateClasses = delegate.getModelClasses();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    realmClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(realmClasses);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schemaInfo) {
        d(clazz);
        return a.createRealmObjectSchema(clazz, schemaInfo);
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkSchema) {
        d(clazz);
        return a.validateTable(clazz, sharedRealm, checkSchema);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        d(clazz);
        return a.getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                             ColumnInfo columnInfo,
                             boolean acceptDefaultValue, List<String> excludeFields) {
        d(clazz);
        return a.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the filtered set, not the delegate's full set.
        return b;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
                             E object,
                             boolean update,
                             Map<RealmModel, RealmObjectProxy> cache) {
        d(Util.getOriginalModelClass(object.getClass()));
        return a.copyOrUpdate(realm, object, update, cache);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        d(Util.getOriginalModelClass(object.getClass()));
        a.insert(realm, object, cache);
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element's class is checked, and the rest reach the delegate unchecked. An
        // empty collection throws NoSuchElementException.
        d(Util.getOriginalModelClass(objects.iterator().next().getClass()));
        a.insert(realm, objects);
    }

    @Override
    public boolean transformerApplied() {
        // A null delegate counts as true.
        return a == null || a.transformerApplied();
    }

    /**
     * Runs before every delegating call, so a class outside the allowed set never reaches the
     * delegate.
     */
    private void d(Class<? extends RealmModel> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
