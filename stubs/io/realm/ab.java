// Stand-in for Realm's RealmResults (obfuscated name ab): the list a query found.
package io.realm;

import java.util.ArrayList;

public class ab<E> extends ArrayList<E> {

    /** get */
    public E a(int index) {
        return get(index);
    }
}
