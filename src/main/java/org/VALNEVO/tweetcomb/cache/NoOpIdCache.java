package org.VALNEVO.tweetcomb.cache;

import java.util.List;

/**
 * Cache over Long ids that keeps nothing: saves are dropped and lookups find nothing. get(long)
 * delegates to load.
 */
public class NoOpIdCache implements Cache<Long> {
	
	@Override
	public Long get(long id) {
		return this.load(id);
	}

	@Override
	public void save(Long id) {
		
	}

	@Override
	public void saveAll(List ids) {
		
	}

	@Override
	public boolean contains(long id) {
		return false;
	}

	public Long load(long id) {
		return null;
	}

	@Override
	public List getAll() {
		return null;
	}

	@Override
	public void remove(long id) {
		
	}

	@Override
	public void clear() {
		
	}

	@Override
	public long count() {

		return 0;
	}
}
