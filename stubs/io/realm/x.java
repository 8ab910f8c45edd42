// Stand-in for Realm's RealmObjectSchema (obfuscated name x): a type in the mediator signatures only.
package io.realm;

public class x {
}
