// Stand-in for Realm's ColumnInfo (obfuscated name c_2): a type in the mediator signatures only.
package io.realm.internal;

public class c_2 {
}
