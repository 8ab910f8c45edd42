/*
 * Callback for session switches, given the new session and its id.
 */
package org.VALNEVO.tweetcomb.accounts

import com.twitter.sdk.android.core.TwitterSession

interface SessionListener {
    fun onSessionChanged(session: TwitterSession, activeSessionId: Long)
}
