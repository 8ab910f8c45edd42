// Stand-in for the Cast SDK's SessionManager: the current session with the stand-in device and the listeners told
// when it starts and ends (driven by the media route button or CastContext's test hooks).
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class SessionManager {
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private CastSession session;
    boolean deviceFound;

    SessionManager() {
    }

    public Session getCurrentSession() {
        return session;
    }

    public CastSession getCurrentCastSession() {
        return session;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    CastSession startConnecting() {
        deviceFound = true;
        if (session == null) {
            CastSession s = session = new CastSession();
            s.connecting = true;
            each(l -> l.onSessionStarting(s));
        }
        return session;
    }

    CastSession connect() {
        CastSession s = startConnecting();
        if (!s.connected) {
            s.connecting = false;
            s.connected = true;
            String id = UUID.randomUUID().toString();
            each(l -> l.onSessionStarted(s, id));
        }
        return s;
    }

    void disconnect() {
        CastSession s = session;
        if (s == null) return;
        each(l -> l.onSessionEnding(s));
        s.connecting = s.connected = false;
        session = null;
        each(l -> l.onSessionEnded(s, 0));
    }

    // Over a copy: listeners remove themselves from inside the callbacks.
    private void each(Consumer<SessionManagerListener<Session>> event) {
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) event.accept(listener);
    }
}
