package org.VALNEVO.tweetcomb.accounts

import com.twitter.sdk.android.core.aa

/**
 * Receives the session and its id; ServiceLocatorImpl rebuilds every service from them.
 */
interface SessionListener {
    fun onSessionChanged(session: aa, activeSessionId: Long)
}
