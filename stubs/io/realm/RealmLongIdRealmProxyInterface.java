// Stand-in for Realm's generated accessor interface of RealmLongId, which the model implements.
package io.realm;

public interface RealmLongIdRealmProxyInterface {
    void realmSet$id(long id);
    long realmGet$id();
}
