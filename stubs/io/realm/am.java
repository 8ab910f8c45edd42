// Stand-in for Realm's generated accessor interface of RealmUser (obfuscated name am), which the model implements.
package io.realm;

public interface am {
    void a(int followers);
    void a(long id);
    void a(String screenName);
    void a(boolean verified);
    void b(int friends);
    void b(String name);
    void b(boolean following);
    void c(int statuses);
    void c(String profileImage);
    void d(int favourites);
    void d(String bannerImage);
    void e(String description);
    void f(String location);
    long b();
    String c();
    String d();
    String e();
    String f();
    String g();
    int h();
    int i();
    int j();
    int k();
    boolean l();
    boolean m();
    String n();
}
