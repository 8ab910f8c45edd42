// Stand-in for Realm's ColumnInfo: a type in the mediator signatures only.
package io.realm.internal;

public class ColumnInfo {
}
