package org.VALNEVO.tweetcomb.cache;

import java.util.List;

/**
 * Raw Cache over Long ids. save(Object) casts to Long, so any other type throws
 * ClassCastException. get(long) delegates to load.
 */
public class MemoryValueStore implements Cache {
	
	@Override
	public void save(Object o) {
		this.save((Long)o);
	}
	
	@Override
	public Object get(long id) {
		return this.load(id);
	}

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
