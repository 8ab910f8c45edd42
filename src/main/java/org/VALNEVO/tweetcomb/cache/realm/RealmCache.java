package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;

/**
 * Cache backed by the Realm named realmName. Items are converted to and from R by the mapper, and
 * lookups match on the field "id", so R must have one.
 */
public class RealmCache<T, R extends RealmObject> implements Cache<T> {

	private final String realmName;
	private final Object module;
	private RealmMapper<T, R> mapper;


	public RealmCache(String realmName, Object module, RealmMapper<T, R> mapper) {
		this.realmName = realmName;
		this.module = module;
		this.mapper = mapper;
	}

	@Override
	public void save(T object) {
		try (Realm realm = openRealm()) {
			realm.b();
			try {
				R realmObject = mapper.toRealm(realm, object);
				realm.c(realmObject);
				realm.c();
			} catch (RuntimeException e) {
				// A failed write is cancelled, so the next one can begin.
				realm.cancelTransaction();
				throw e;
			}
		}
	}

	@Override
	public void saveAll(List<T> objects) {
		try (Realm realm = openRealm()) {
			realm.b();
			try {
				List<R> realmList = mapper.toRealmList(realm, objects);
				realm.a(realmList);
				realm.c();
			} catch (RuntimeException e) {
				realm.cancelTransaction();
				throw e;
			}
		}
	}

	/**
	 * True when at least one stored row has this id.
	 */
	@Override
	public boolean contains(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.b(mapper.getRealmClass())
					.a("id", Long.valueOf(id))
					.b();
			return results.size() > 0;
		}
	}

	@Override
	public T get(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.b(mapper.getRealmClass())
					.a("id", Long.valueOf(id))
					.b();
			// Returns null when no row matches, rather than throwing.
			if (results != null && results.size() > 0 && results.get(0) != null) {
				return mapper.fromRealm(results.get(0));
			}
			return null;
		}
	}

	@Override
	public List<T> getAll() {
		// Returns every stored row of the mapper's class, converted back to T before the Realm closes.
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.b(mapper.getRealmClass()).b();
			return mapper.fromRealmList(results);
		}
	}

	@Override
	public void remove(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.b(mapper.getRealmClass())
					.a("id", Long.valueOf(id))
					.b();
			// Every row with a matching id is removed, not just the first.
			if (results != null && results.size() > 0) {
				for (R val : results) {
					realm.b();
					val.t();
					realm.c();
				}
			}
		}
	}

	@Override
	public void clear() {
		try (Realm realm = openRealm()) {
			realm.b();
			realm.l();
			realm.c();
		}
	}

	@Override
	public long count() {
		try (Realm realm = openRealm()) {
			long size = realm.b(mapper.getRealmClass()).a();
			return size;
		}
	}
	
	/**
	 * The configuration is rebuilt on each call from the same realmName and module, so every
	 * operation opens its Realm through here.
	 */
	private Realm openRealm() {
		RealmConfiguration config = new RealmConfiguration.Builder()
				.a(realmName)
				.a(module)
				.a()
				.b();
		return Realm.b(config);
	}
}
