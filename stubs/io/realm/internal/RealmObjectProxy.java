// Stand-in for Realm's RealmObjectProxy: the interface of generated proxies, which model constructors test for.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
