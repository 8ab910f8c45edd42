// Stand-in for Realm's RealmSchema: a type in the mediator signatures only.
package io.realm;

public class RealmSchema {
}
