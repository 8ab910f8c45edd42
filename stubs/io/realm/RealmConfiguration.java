// Stand-in for Realm's RealmConfiguration: names the in-memory store a Realm opens; like a Realm file, it belongs to the app's files folder.
package io.realm;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
            if (k.context == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        /** name */
        public Builder a(String name) {
            this.name = name;
            return this;
        }

        /** modules: the schema is whatever classes are stored, so only the module's annotation is checked. */
        public Builder a(Object module) {
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName() + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            return this;
        }

        /** deleteRealmIfMigrationNeeded: an in-memory store never needs a migration. */
        public Builder a() {
            return this;
        }

        /** build */
        public RealmConfiguration b() {
            return new RealmConfiguration(k.context.getFilesDir() + "/" + name);
        }
    }
}
