// Stand-in for Realm's RealmModel under its obfuscated name s, as the first-commit io/realm/internal/b mediators name it.
package io.realm;

public interface s {
}
