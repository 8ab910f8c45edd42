// Stand-in for Twitter Kit's User model: the real-name face of a.p.
package com.twitter.sdk.android.core.models;

public class User extends com.twitter.sdk.android.core.a.p {
}
