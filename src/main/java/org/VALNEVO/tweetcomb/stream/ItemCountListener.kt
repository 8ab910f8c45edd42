package org.VALNEVO.tweetcomb.stream

/**
 * Receives the item count of each page delivered after loadNewer.
 */
internal interface ItemCountListener {
    fun onItemCountChanged(count: Int)
}
