// Stand-in for Realm's generated accessor interface of RealmUser, which the model implements.
package io.realm;

public interface RealmUserRealmProxyInterface {
    void realmSet$followers(int followers);
    void realmSet$id(long id);
    void realmSet$screenName(String screenName);
    void realmSet$verified(boolean verified);
    void realmSet$friends(int friends);
    void realmSet$name(String name);
    void realmSet$following(boolean following);
    void realmSet$statuses(int statuses);
    void realmSet$profileImage(String profileImage);
    void realmSet$favourites(int favourites);
    void realmSet$bannerImage(String bannerImage);
    void realmSet$description(String description);
    void realmSet$location(String location);
    long realmGet$id();
    String realmGet$screenName();
    String realmGet$name();
    String realmGet$profileImage();
    String realmGet$bannerImage();
    String realmGet$description();
    int realmGet$followers();
    int realmGet$friends();
    int realmGet$statuses();
    int realmGet$favourites();
    boolean realmGet$verified();
    boolean realmGet$following();
    String realmGet$location();
}
