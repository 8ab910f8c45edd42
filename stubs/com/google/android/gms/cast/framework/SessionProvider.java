// Stand-in for the Cast SDK's SessionProvider: only the element type of getAdditionalSessionProviders.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
