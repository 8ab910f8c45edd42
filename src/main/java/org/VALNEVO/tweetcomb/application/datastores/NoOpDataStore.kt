package org.VALNEVO.tweetcomb.application.datastores

import org.VALNEVO.tweetcomb.datastore.Cache

/**
 * Keeps nothing, so a lookup never finds an item that was added.
 */
class NoOpDataStore<T> : Cache<T> {
    override fun add(item: T) { }

    override fun add(list: List<T>) { }

    override fun get(id: Long): T? {
        return null
    }

    /**
     * Returns null, not an empty list, so callers must handle null.
     */
    override fun getAll(): List<T>? {
        return null
    }

    override fun contains(id: Long): Boolean {
        return false
    }

    override fun remove(id: Long) { }

    override fun clear() { }

    override fun size(): Long {
        return 0
    }
}
