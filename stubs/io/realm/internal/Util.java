// Stand-in for Realm's internal Util: getOriginalModelClass (a), the model class behind a proxy class.
package io.realm.internal;

import io.realm.s;

public class Util {

    @SuppressWarnings("unchecked")
    public static Class<? extends s> a(Class<? extends s> clazz) {
        return m.class.isAssignableFrom(clazz) ? (Class<? extends s>) clazz.getSuperclass() : clazz;
    }
}
