// Stand-in for Realm's SharedRealm: a type in the mediator signatures only.
package io.realm.internal;

public class SharedRealm {
}
