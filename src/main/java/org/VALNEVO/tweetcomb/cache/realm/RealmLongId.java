package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.q;
import io.realm.RealmObject;

/**
 * Realm row holding one long id. getId and setId go through b() and a(), which read and write that
 * field.
 */
public class RealmLongId extends RealmObject implements q {

	private long id;

	public RealmLongId() {
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy)this).realm$injectObjectContext();
	}

	public long getId() {
		return this.b();
	}

	public void setId(long id) {
		this.a(id);
	}

	@Override
	public void a(long id) {
		this.id = id;
	}

	@Override
	public long b() {
		return id;
	}
}
