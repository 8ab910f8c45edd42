package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmLongIdRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Realm row holding one long id. getId and setId go through realmGet$id() and realmSet$id(),
 * which read and write that field.
 */
public class RealmLongId extends RealmObject implements RealmLongIdRealmProxyInterface {

	private long id;

	public RealmLongId() {
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy)this).realm$injectObjectContext();
	}

	public long getId() {
		return this.realmGet$id();
	}

	public void setId(long id) {
		this.realmSet$id(id);
	}

	@Override
	public void realmSet$id(long id) {
		this.id = id;
	}

	@Override
	public long realmGet$id() {
		return id;
	}
}
