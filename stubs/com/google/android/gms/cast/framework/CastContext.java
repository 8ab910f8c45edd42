// Stand-in for the Cast SDK's CastContext (real name): the same shared context as b_2, one per Application object.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext extends b_2 {
    private static CastContext shared;

    private CastContext(Context app) {
        super(app);
    }

    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) shared = new CastContext(app);
        return shared;
    }

    @Override
    public SessionManager b() {
        return (SessionManager) super.b();
    }
}
