/*
 * Implements Cache by ignoring every write and reporting an empty store: lookups give null,
 * contains gives false and count gives zero.
 */
package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.cache.Cache

class NoOpDataStore<T> : Cache<T> {
    override fun save(item: T) { }

    override fun saveAll(list: List<T>) { }

    override fun get(id: Long): T? {
        return null
    }

    /**
     * Returns null rather than an empty list, so callers of getAll must handle null.
     */
    override fun getAll(): List<T>? {
        return null
    }

    override fun contains(id: Long): Boolean {
        return false
    }

    override fun remove(id: Long) { }

    override fun clear() { }

    override fun count(): Long {
        return 0
    }
}
