// Stand-in for the Cast SDK's SessionManagerListener (real name): a marker above h, whose methods the listeners implement.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
}
