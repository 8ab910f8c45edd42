// Stand-in for Twitter Kit's SessionManager: the sessions signed in on this device and the active one, kept in SharedPreferences.
package com.twitter.sdk.android.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SessionManager {
    private static final String ACTIVE = "active_session";
    private static final String SESSION = "session_";
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;
    private final Map<Long, TwitterSession> sessions = new LinkedHashMap<>();
    private TwitterSession active;

    SessionManager(SharedPreferences prefs) {
        this.prefs = prefs;
        prefs.getAll().forEach((key, value) -> {
            if (key.startsWith(SESSION)) {
                TwitterSession session = GSON.fromJson((String) value, TwitterSession.class);
                sessions.put(session.getUserId(), session);
            }
        });
        active = sessions.get(prefs.getLong(ACTIVE, 0));
    }

    public synchronized TwitterSession getActiveSession() {
        return active;
    }

    public synchronized TwitterSession getSession(long id) {
        return sessions.get(id);
    }

    public synchronized void setActiveSession(TwitterSession session) {
        sessions.put(session.getUserId(), session);
        active = session;
        prefs.edit().putString(SESSION + session.getUserId(), GSON.toJson(session)).putLong(ACTIVE, session.getUserId()).apply();
    }

    /** Signs the active session out: it leaves the map too, so the next one can be picked from getSessionMap(). */
    public synchronized void clearActiveSession() {
        if (active != null) {
            sessions.remove(active.getUserId());
            prefs.edit().remove(SESSION + active.getUserId()).remove(ACTIVE).apply();
            active = null;
        }
    }

    public synchronized Map<Long, TwitterSession> getSessionMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sessions));
    }
}
