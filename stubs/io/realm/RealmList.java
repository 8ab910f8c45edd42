// Stand-in for Realm's RealmList: a list of models held by a model's field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
