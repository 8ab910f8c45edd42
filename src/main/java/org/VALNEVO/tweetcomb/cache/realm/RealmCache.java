/*
 * Persists objects of type T in a named Realm file, using a RealmMapper to turn them into Realm
 * rows of type R and back. Every operation opens its own Realm through openRealm and closes it
 * with try-with-resources, so no Realm handle outlives a call. Writes run inside a transaction,
 * and save and saveAll cancel it and rethrow on a RuntimeException. Lookups match the row field
 * named "id", so the mapper's Realm class needs a long field with that name.
 */
package org.VALNEVO.tweetcomb.cache.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;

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
		// The mapper is called after beginTransaction because creating Realm objects is only
		// allowed inside a write transaction.
		try (Realm realm = openRealm()) {
			realm.beginTransaction();
			try {
				R realmObject = mapper.toRealm(realm, object);
				realm.copyToRealm(realmObject);
				realm.commitTransaction();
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
			realm.beginTransaction();
			try {
				List<R> realmList = mapper.toRealmList(realm, objects);
				realm.copyToRealm(realmList);
				realm.commitTransaction();
			} catch (RuntimeException e) {
				realm.cancelTransaction();
				throw e;
			}
		}
	}

	@Override
	public boolean contains(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.where(mapper.getRealmClass())
					.equalTo("id", Long.valueOf(id))
					.findAll();
			return results.size() > 0;
		}
	}

	@Override
	public T get(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.where(mapper.getRealmClass())
					.equalTo("id", Long.valueOf(id))
					.findAll();
			// Only the first match is converted back; when no row has this id the result is null.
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
			RealmResults<R> results = realm.where(mapper.getRealmClass()).findAll();
			return mapper.fromRealmList(results);
		}
	}

	@Override
	public void remove(long id) {
		try (Realm realm = openRealm()) {
			RealmResults<R> results = realm.where(mapper.getRealmClass())
					.equalTo("id", Long.valueOf(id))
					.findAll();
			if (results != null && results.size() > 0) {
				// Each matching row is deleted and committed in its own transaction, so a failure
				// partway through keeps the deletes made before it.
				for (R val : results) {
					realm.beginTransaction();
					val.deleteFromRealm();
					realm.commitTransaction();
				}
			}
		}
	}

	@Override
	public void clear() {
		try (Realm realm = openRealm()) {
			realm.beginTransaction();
			// deleteAll empties every class stored in this Realm file, not just the mapper's
			// class.
			realm.deleteAll();
			realm.commitTransaction();
		}
	}

	@Override
	public long count() {
		try (Realm realm = openRealm()) {
			return realm.where(mapper.getRealmClass()).count();
		}
	}
	
	private Realm openRealm() {
		// deleteRealmIfMigrationNeeded drops the stored file when the schema no longer matches, so
		// cached data is lost instead of migrated.
		RealmConfiguration config = new RealmConfiguration.Builder()
				.name(realmName)
				.modules(module)
				.deleteRealmIfMigrationNeeded()
				.build();
		return Realm.getInstance(config);
	}
}
