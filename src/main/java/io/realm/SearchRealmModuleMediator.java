package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.VALNEVO.tweetcomb.search.model.RealmSearchQuery;

/**
 * Routes each per-class operation for RealmSearchQuery to ah. A class in modelClasses needs a
 * branch in every method below, or the call ends by throwing c(clazz).
 */
@RealmModule
class SearchRealmModuleMediator extends io.realm.internal.n {

    /**
     * Built once and wrapped unmodifiable, so a() returns the same set every time and callers
     * cannot add to it.
     */
    private static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        Set<Class<? extends RealmModel>> classes = new HashSet<Class<? extends RealmModel>>();
        classes.add(RealmSearchQuery.class);
        modelClasses = Collections.unmodifiableSet(classes);
    }

    @Override
    public x a(Class<? extends RealmModel> clazz, ae schemaInfo) {
        b(clazz);
        if (clazz.equals(RealmSearchQuery.class)) {
            return ah.a(schemaInfo);
        }
        throw c(clazz);
    }

    @Override
    public io.realm.internal.c_2 a(Class<? extends RealmModel> clazz, SharedRealm realm, boolean immutable) {
        b(clazz);
        if (clazz.equals(RealmSearchQuery.class)) {
            return ah.a(realm, immutable);
        }
        throw c(clazz);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        b(clazz);
        if (clazz.equals(RealmSearchQuery.class)) {
            return ah.e();
        }
        throw c(clazz);
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, io.realm.internal.o row, io.realm.internal.c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before the object is constructed. f() sits in finally, so it runs
        // even if b(clazz) or the constructor throws, or if no class matches.
        final a_2.b_2 objectContext = a_2.g.get();
        try {
            objectContext.a((a_2) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            b(clazz);
            if (clazz.equals(RealmSearchQuery.class)) {
                return clazz.cast(new ah());
            }
            throw c(clazz);
        } finally {
            objectContext.f();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return modelClasses;
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.m> cache) {
        // Instances of io.realm.internal.m are routed by their superclass. Any other subclass of
        // RealmSearchQuery fails the exact equals check.
        Class clazz = (obj instanceof io.realm.internal.m) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(RealmSearchQuery.class)) {
            return (E) clazz.cast(ah.a(realm, (RealmSearchQuery) obj, update, cache));
        }
        throw c(clazz);
    }

    @Override
    public void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof io.realm.internal.m) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(RealmSearchQuery.class)) {
            ah.a(realm, (RealmSearchQuery) object, cache);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public void a(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the first element and the rest, sized to the collection. An empty
        // collection inserts nothing and throws nothing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // a proxy object extends its model class, so its superclass is the model class
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof io.realm.internal.m) ? object.getClass().getSuperclass() : object.getClass());

            // the remaining objects are routed by the class of the first one
            if (clazz.equals(RealmSearchQuery.class)) {
                ah.a(realm, (RealmSearchQuery) object, cache);
            } else {
                throw c(clazz);
            }

            if (iterator.hasNext()) {
                if (clazz.equals(RealmSearchQuery.class)) {
                    // The iterator is already past the first element, so that element is not
                    // inserted twice. Later elements are not checked against clazz here.
                    ah.a(realm, iterator, cache);
                } else {
                    throw c(clazz);
                }
            }
        }
    }

    @Override
    public boolean b() {
        return true;
    }
}
