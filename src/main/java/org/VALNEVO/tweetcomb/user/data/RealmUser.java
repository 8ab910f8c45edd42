package org.VALNEVO.tweetcomb.user.data;

import io.realm.RealmObject;
import io.realm.am;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored user record. Public getters and setters go through the am methods below, not the fields.
 * A subclass that overrides those methods therefore controls every read and write.
 */
public class RealmUser extends RealmObject implements am {

    private long id;

    private String screenName;

    private String name;

    private String profileImage;

    private String bannerImage;

    private String description;

    private int followers;

    private int friends;

    private int statuses;

    private int favourites;

    private boolean verified;

    private boolean following;

    private String location;

    public RealmUser(){

        // A managed proxy instance has to set up its Realm context on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public long getId() {
        return b();
    }

    public void setId(long id) {
        a(id);
    }

    public String getScreenName() {
        return c();
    }

    public void setScreenName(String screenName) {
        a(screenName);
    }

    public String getName() {
        return d();
    }

    public void setName(String name) {
        b(name);
    }

    public String getProfileImage() {
        return e();
    }

    public void setProfileImage(String profileImage) {
        c(profileImage);
    }

    public String getBannerImage() {
        return f();
    }

    public void setBannerImage(String bannerImage) {
        d(bannerImage);
    }

    public String getDescription() {
        return g();
    }

    public void setDescription(String description) {
        e(description);
    }

    public int getFollowers() {
        return h();
    }

    public void setFollowers(int followers) {
        // Overloads of a, b, c and d are picked by argument type: a(int) writes followers, but
        // a(long) writes id. Changing a field's type without changing its call would write a
        // different field.
        a(followers);
    }

    public int getFriends() {
        return i();
    }

    public void setFriends(int friends) {
        b(friends);
    }

    public int getStatuses() {
        return j();
    }

    public void setStatuses(int statuses) {
        c(statuses);
    }

    public int getFavourites() {
        return k();
    }

    public void setFavourites(int favourites) {
        d(favourites);
    }

    public boolean isVerified() {
        return l();
    }

    public void setVerified(boolean verified) {
        a(verified);
    }

    public boolean isFollowing() {
        return m();
    }

    public void setFollowing(boolean following) {
        b(following);
    }

    public void setLocation(String location) {
        // Location uses f(String) to write and n() to read, unlike the alphabetical pairing of the
        // other string fields.
        f(location);
    }

    public String getLocation() {
        return n();
    }

    // Field accessors required by the Realm proxy interface.

    @Override
    public void a(int i) {
        // Each accessor touches exactly one field, chosen by letter plus parameter type. For
        // example, b(String) is name and b(boolean) is following.
        followers = i;
    }

    @Override
    public void a(long l) {
        id = l;
    }

    @Override
    public void a(String s) {
        screenName = s;
    }

    @Override
    public void a(boolean b) {
        verified = b;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public void b(int i) {
        friends = i;
    }

    @Override
    public void b(String s) {
        name = s;
    }

    @Override
    public void b(boolean b) {
        following = b;
    }

    @Override
    public String c() {
        return screenName;
    }

    @Override
    public void c(int i) {
        statuses = i;
    }

    @Override
    public void c(String s) {
        profileImage = s;
    }

    @Override
    public String d() {
        return name;
    }

    @Override
    public void d(int i) {
        favourites = i;
    }

    @Override
    public void d(String s) {
        bannerImage = s;
    }

    @Override
    public String e() {
        return profileImage;
    }

    @Override
    public void e(String s) {

        description = s;
    }

    @Override
    public String f() {
        return bannerImage;
    }

    @Override
    public void f(String s) {
        location = s;
    }

    @Override
    public String g() {
        return description;
    }

    @Override
    public int h() {
        return followers;
    }

    @Override
    public int i() {
        return friends;
    }

    @Override
    public int j() {
        return statuses;
    }

    @Override
    public int k() {
        return favourites;
    }

    @Override
    public boolean l() {
        return verified;
    }

    @Override
    public boolean m() {
        return following;
    }

    @Override
    public String n() {
        return location;
    }
}
