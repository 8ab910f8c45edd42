/*
 * Builds a CurrentUserLoader over the given data stores; implementations choose the remote
 * services behind it.
 */
package org.VALNEVO.tweetcomb.application.locator.fetcher

import org.VALNEVO.tweetcomb.application.datastores.DataStores
import org.VALNEVO.tweetcomb.fetching.CurrentUserLoader

interface FetcherFactory {
    fun createFetcher(dataStores: DataStores): CurrentUserLoader
}
