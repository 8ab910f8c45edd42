// Stand-in for Realm's RealmModel: marker of the classes a Realm stores.
package io.realm;

public interface RealmModel {
}
