// Stand-in for Glide's SimpleTarget (obfuscated g.a.f): receives the loaded resource in a(resource, transition).
package com.a.a.g.a;

public abstract class f<Z> {
    public abstract void a(Z resource, com.a.a.g.b.b_2<? super Z> transition);
}
