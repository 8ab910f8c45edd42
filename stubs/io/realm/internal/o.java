// Stand-in for Realm's Row (obfuscated name o): a type in the mediator signatures only.
package io.realm.internal;

public class o {
}
