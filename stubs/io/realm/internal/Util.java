// Stand-in for Realm's internal Util: getOriginalModelClass, the model class behind a proxy class.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {

    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }
}
