package org.VALNEVO.tweetcomb.profile;

public class ProfileModelMapper {

    /**
     * The argument order must match the User constructor. d() goes first, then a(), b(), c(),
     * then e() through m(). A null profile throws.
     */
    public static org.VALNEVO.tweetcomb.tweet2.User toUserModel(UserProfile userProfile) {

        return new org.VALNEVO.tweetcomb.tweet2.User(
                userProfile.d(),
                userProfile.a(),
                userProfile.b(),
                userProfile.c(),
                userProfile.e(),
                userProfile.f(),
                userProfile.g(),
                userProfile.h(),
                userProfile.i(),
                userProfile.j(),
                userProfile.k(),
                userProfile.l(),
                userProfile.m());
    }
}
