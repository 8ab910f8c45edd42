// Stand-in for the support library's Fragment: everything lives in its obfuscated base x.
package android.support.v4.app;

public class Fragment extends android.support.v4.b.x {
}
