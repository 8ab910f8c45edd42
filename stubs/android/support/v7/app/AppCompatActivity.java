// Stand-in for the support library's AppCompatActivity: all of it lives in the obfuscated e_2.
package android.support.v7.app;

public class AppCompatActivity extends e_2 {
}
