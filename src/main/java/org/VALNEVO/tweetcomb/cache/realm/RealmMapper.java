/*
 * Two-way conversion between app objects T and Realm rows R, plus the row class that RealmCache
 * queries by id.
 */
package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

public interface RealmMapper<T, R extends RealmObject> {
	
	R toRealm(Realm realm, T object);
	
	Class<R> getRealmClass();
	
	T fromRealm(R realmObject);

	List<R> toRealmList(Realm realm, List<T> objects);

	List<T> fromRealmList(List<R> realmObjects);
}
