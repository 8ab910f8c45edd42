/*
 * Adapts UserMapper to the RealmMapper interface so RealmCache can store User objects as RealmUser
 * rows. Each single conversion creates a fresh UserMapper and delegates to it. The list methods
 * loop over their input and call the single conversions, so output order matches input order.
 */
package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.tweet.model.UserMapper;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

public class RealmUserMapper implements RealmMapper<User, RealmUser> {

	@Override
	public RealmUser toRealm(Realm realm, User user) {
		return new UserMapper().toRealm(realm, user);
	}

	@Override
	public List<RealmUser> toRealmList(Realm realm, List<User> list) {
		List<RealmUser> realmList = new ArrayList<RealmUser>();
		for (User user : list) {
			realmList.add(toRealm(realm, user));
		}
		return realmList;
	}

	@Override
	public User fromRealm(RealmUser realmObject) {
		return new UserMapper().fromRealm(realmObject);
	}

	@Override
	public List<User> fromRealmList(List<RealmUser> realmList) {
		List<User> list = new ArrayList<User>();
		for (RealmUser rUser : realmList) {
			list.add(fromRealm(rUser));
		}
		return list;
	}

	@Override
	public Class<RealmUser> getRealmClass() {
		return RealmUser.class;
	}
}
