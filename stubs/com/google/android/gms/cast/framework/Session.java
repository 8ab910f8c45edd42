// Stand-in for the Cast SDK's Session (real name): the base of the stand-in sessions f and d_2.
package com.google.android.gms.cast.framework;

public abstract class Session {
}
