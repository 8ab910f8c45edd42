// Stand-in for Realm's RealmSchema (obfuscated name ae): a type in the mediator signatures only.
package io.realm;

public class ae {
}
