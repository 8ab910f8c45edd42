package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.User2;
import org.VALNEVO.tweetcomb.tweet.model.UserMapper;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

/**
 * Maps User2 to RealmUser through a new UserMapper on each call.
 */
public class RealmModelMapper implements RealmMapper<User2, RealmUser> {

	@Override
	public RealmUser toRealm(Realm realm, User2 user) {
		return new UserMapper().toRealm(realm, user);
	}

	/**
	 * Keeps the input order. A null list throws NullPointerException in the for-each loop.
	 */
	@Override
	public List<RealmUser> toRealmList(Realm realm, List<User2> list) {
		List<RealmUser> realmList = new ArrayList<RealmUser>();
		for (User2 user : list) {
			realmList.add(toRealm(realm, user));
		}
		return realmList;
	}

	@Override
	public User2 fromRealm(RealmUser realmObject) {
		return new UserMapper().fromRealm(realmObject);
	}

	/**
	 * Keeps the input order. Each element goes through fromRealm.
	 */
	@Override
	public List<User2> fromRealmList(List<RealmUser> realmList) {
		List<User2> list = new ArrayList<User2>();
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
