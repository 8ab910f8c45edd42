// Stand-in for the Cast SDK's SessionManager (obfuscated g): the current session with the stand-in device and the
// listeners told when it starts and ends (driven by the media route button or b_2's test hooks).
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class g {
    private final List<h<f>> listeners = new ArrayList<>();
    private d_2 session;
    boolean deviceFound;

    g() {
    }

    public f a() {
        return session;
    }

    public d_2 b() {
        return session;
    }

    @SuppressWarnings("unchecked")
    public void a(SessionManagerListener<?> listener) {
        if (!listeners.contains(listener)) listeners.add((h<f>) listener);
    }

    public void b(SessionManagerListener<?> listener) {
        listeners.remove(listener);
    }

    d_2 startConnecting() {
        deviceFound = true;
        if (session == null) {
            d_2 s = session = new d_2();
            s.connecting = true;
            each(l -> l.onSessionStarting(s));
        }
        return session;
    }

    d_2 connect() {
        d_2 s = startConnecting();
        if (!s.connected) {
            s.connecting = false;
            s.connected = true;
            String id = UUID.randomUUID().toString();
            each(l -> l.onSessionStarted(s, id));
        }
        return s;
    }

    void disconnect() {
        d_2 s = session;
        if (s == null) return;
        each(l -> l.onSessionEnding(s));
        s.connecting = s.connected = false;
        session = null;
        each(l -> l.onSessionEnded(s, 0));
    }

    // Over a copy: listeners remove themselves from inside the callbacks.
    private void each(Consumer<h<f>> event) {
        for (h<f> listener : new ArrayList<>(listeners)) event.accept(listener);
    }
}
