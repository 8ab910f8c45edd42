// Stand-in for Realm's RealmObjectSchema: a type in the mediator signatures only.
package io.realm;

public class RealmObjectSchema {
}
