// Stand-in for Realm's generated accessor interface of RealmSearchQuery (obfuscated name ai), which the model implements.
package io.realm;

public interface ai {
    void a(String query);
    int b();
    void b(String type);
    String c();
    String d();
}
