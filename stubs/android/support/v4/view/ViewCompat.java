// Stand-in for the support library's ViewCompat: the same animate (r) as the obfuscated ah.
package android.support.v4.view;

public class ViewCompat extends ah {
}
