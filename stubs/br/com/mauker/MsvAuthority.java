// Stand-in for the app-side MsvAuthority class MaterialSearchView asks for: the authority of its history provider.
package br.com.mauker;

public class MsvAuthority {
    public static final String CONTENT_AUTHORITY = "org.VALNEVO.tweetcomb.searchhistory";
}
