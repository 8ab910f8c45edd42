// Stand-in for Realm's Row: a type in the mediator signatures only.
package io.realm.internal;

public class Row {
}
