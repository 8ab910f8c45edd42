// Stand-in for Realm's RealmObjectProxy under its obfuscated name m: the interface of generated proxies.
package io.realm.internal;

public interface m {
    void a();
}
