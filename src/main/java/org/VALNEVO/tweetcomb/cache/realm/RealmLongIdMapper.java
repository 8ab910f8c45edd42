/*
 * Converts between Long ids and RealmLongId rows for RealmCache. toRealm creates the row with
 * realm.createObject, so it has to run inside the write transaction that RealmCache.save and
 * saveAll open. toRealmList makes one row per id in list order, and fromRealmList reads the ids
 * back in the order given.
 */
package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RealmLongIdMapper implements RealmMapper<Long, RealmLongId> {

	@Override
	public RealmLongId toRealm(Realm realm, Long id) {
		RealmLongId realmId = realm.createObject(RealmLongId.class);
		realmId.setId(id);
		return realmId;
	}

	@Override
	public List<RealmLongId> toRealmList(Realm realm, List<Long> list) {
		List<RealmLongId> realmList = new ArrayList<RealmLongId>();
		for (Long id : list) {
			realmList.add(toRealm(realm, id));
		}
		return realmList;
	}

	@Override
	public Long fromRealm(RealmLongId realmObject) {
		return realmObject.getId();
	}

	@Override
	public List<Long> fromRealmList(List<RealmLongId> realmList) {
		List<Long> list = new ArrayList<Long>();
		for (RealmLongId realmId : realmList) {
			list.add(realmId.getId());
		}
		return list;
	}

	@Override
	public Class<RealmLongId> getRealmClass() {
		return RealmLongId.class;
	}
}
