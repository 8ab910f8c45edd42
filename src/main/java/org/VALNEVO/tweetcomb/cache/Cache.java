/*
 * Store contract for objects of type T, looked up, removed and counted by long id.
 */
package org.VALNEVO.tweetcomb.cache;

import java.util.List;

public interface Cache<T> {

	void save(T object);
	
	void saveAll(List<T> list);
	
	boolean contains(long id);
	
	T get(long id);
	
	List<T> getAll();
	
	void remove(long id);

	void clear();
	
	long count();

}
