// Stand-in for Realm's generated accessor interface of RealmSearchQuery, which the model implements.
package io.realm;

public interface RealmSearchQueryRealmProxyInterface {
    void realmSet$query(String query);
    int realmGet$primaryKey();
    void realmSet$type(String type);
    String realmGet$query();
    String realmGet$type();
}
