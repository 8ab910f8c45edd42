// Stand-in for Realm's RealmConfiguration: names the in-memory store a Realm opens; like a Realm file, it belongs to the app's files folder.
// Its schema is the classes its module lists, as in Realm.
package io.realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    final String name;
    final Set<Class<?>> schema;

    private RealmConfiguration(String name, Set<Class<?>> schema) {
        this.name = name;
        this.schema = schema;
    }

    public static class Builder {

        private String name = "default.realm";
        /** null while no module is given: then every class, as Realm's default module. */
        private Set<Class<?>> schema;

        public Builder() {
            if (Realm.context == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The schema is the classes the module's annotation lists. */
        public Builder modules(Object module) {
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName() + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            schema = new HashSet<>(Arrays.asList(module.getClass().getAnnotation(RealmModule.class).classes()));
            return this;
        }

        /** An in-memory store never needs a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(Realm.context.getFilesDir() + "/" + name, schema);
        }
    }
}
