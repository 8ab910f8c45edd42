// Stand-in for Realm's generated accessor interface of RealmLongId (obfuscated name q), which the model implements.
package io.realm;

public interface q {
    void a(long id);
    long b();
}
