// Stand-in for Glide's Transition (obfuscated g.b.b_2): only a parameter type; the stand-in passes null.
package com.a.a.g.b;

public interface b_2<R> {
}
