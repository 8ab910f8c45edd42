package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.VALNEVO.tweetcomb.tweet.model.HashtagEntity;
import org.VALNEVO.tweetcomb.tweet.model.MediaUrl;
import org.VALNEVO.tweetcomb.tweet.model.QuotedStatus;
import org.VALNEVO.tweetcomb.tweet.model.RetweetStatus;
import org.VALNEVO.tweetcomb.tweet.model.Tweet;
import org.VALNEVO.tweetcomb.tweet.model.TweetRecord;
import org.VALNEVO.tweetcomb.tweet.model.UrlEntity;
import org.VALNEVO.tweetcomb.user.model.RealmUser;

/**
 * Routes eight models, each to one helper. The pairing must be the same in every chain:
 * TweetRecord to af, Tweet to b_2, HashtagEntity to ap, QuotedStatus to ac, UrlEntity to an,
 * MediaUrl to aj, RetweetStatus to z and RealmUser to al. A class added to modelClasses needs a
 * branch in every method, or its calls end by throwing c(clazz).
 */
@RealmModule
class TwitterRealmModuleMediator extends io.realm.internal.n {

    /**
     * Built once and wrapped unmodifiable, so a() returns the same set every time and callers
     * cannot add to it. A HashSet keeps no insertion order.
     */
    private static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        Set<Class<? extends RealmModel>> classes = new HashSet<Class<? extends RealmModel>>();
        classes.add(TweetRecord.class);
        classes.add(Tweet.class);
        classes.add(HashtagEntity.class);
        classes.add(QuotedStatus.class);
        classes.add(UrlEntity.class);
        // MediaUrl is also a model of TwitLongerRealmModuleMediator, which routes it to the same
        // aj.
        classes.add(MediaUrl.class);
        classes.add(RetweetStatus.class);
        classes.add(RealmUser.class);
        modelClasses = Collections.unmodifiableSet(classes);
    }

    @Override
    public x a(Class<? extends RealmModel> clazz, ae schemaInfo) {
        // clazz is compared exactly, with no superclass step. A proxy class passed here matches no
        // branch, unlike in the copy and insert methods.
        b(clazz);
        if (clazz.equals(TweetRecord.class)) {
            return af.a(schemaInfo);
        } else if (clazz.equals(Tweet.class)) {
            return b_2.a(schemaInfo);
        } else if (clazz.equals(HashtagEntity.class)) {
            return ap.a(schemaInfo);
        } else if (clazz.equals(QuotedStatus.class)) {
            return ac.a(schemaInfo);
        } else if (clazz.equals(UrlEntity.class)) {
            return an.a(schemaInfo);
        } else if (clazz.equals(MediaUrl.class)) {
            return aj.a(schemaInfo);
        } else if (clazz.equals(RetweetStatus.class)) {
            return z.a(schemaInfo);
        } else if (clazz.equals(RealmUser.class)) {
            return al.a(schemaInfo);
        }
        throw c(clazz);
    }

    @Override
    public io.realm.internal.c_2 a(Class<? extends RealmModel> clazz, SharedRealm realm, boolean immutable) {
        b(clazz);
        if (clazz.equals(TweetRecord.class)) {
            return af.a(realm, immutable);
        } else if (clazz.equals(Tweet.class)) {
            return b_2.a(realm, immutable);
        } else if (clazz.equals(HashtagEntity.class)) {
            return ap.a(realm, immutable);
        } else if (clazz.equals(QuotedStatus.class)) {
            return ac.a(realm, immutable);
        } else if (clazz.equals(UrlEntity.class)) {
            return an.a(realm, immutable);
        } else if (clazz.equals(MediaUrl.class)) {
            return aj.a(realm, immutable);
        } else if (clazz.equals(RetweetStatus.class)) {
            return z.a(realm, immutable);
        } else if (clazz.equals(RealmUser.class)) {
            return al.a(realm, immutable);
        }
        throw c(clazz);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        b(clazz);
        if (clazz.equals(TweetRecord.class)) {
            return af.f();
        } else if (clazz.equals(Tweet.class)) {
            return b_2.r();
        } else if (clazz.equals(HashtagEntity.class)) {
            return ap.c();
        } else if (clazz.equals(QuotedStatus.class)) {
            return ac.d();
        } else if (clazz.equals(UrlEntity.class)) {
            return an.d();
        } else if (clazz.equals(MediaUrl.class)) {
            return aj.c();
        } else if (clazz.equals(RetweetStatus.class)) {
            return z.d();
        } else if (clazz.equals(RealmUser.class)) {
            return al.o();
        }
        throw c(clazz);
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, io.realm.internal.o row, io.realm.internal.c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before the object is constructed. f() sits in finally, so it runs
        // even if b(clazz) or a constructor throws, or if no class matches. Each pass through this
        // method leaves the context reset.
        final a_2.b_2 objectContext = a_2.g.get();
        try {
            objectContext.a((a_2) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            b(clazz);
            if (clazz.equals(TweetRecord.class)) {
                return clazz.cast(new af());
            } else if (clazz.equals(Tweet.class)) {
                return clazz.cast(new b_2());
            } else if (clazz.equals(HashtagEntity.class)) {
                return clazz.cast(new ap());
            } else if (clazz.equals(QuotedStatus.class)) {
                return clazz.cast(new ac());
            } else if (clazz.equals(UrlEntity.class)) {
                return clazz.cast(new an());
            } else if (clazz.equals(MediaUrl.class)) {
                return clazz.cast(new aj());
            } else if (clazz.equals(RetweetStatus.class)) {
                return clazz.cast(new z());
            } else if (clazz.equals(RealmUser.class)) {
                return clazz.cast(new al());
            }
            throw c(clazz);
        } finally {
            objectContext.f();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return modelClasses;
    }

    @Override
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.m> cache) {
        // Instances of io.realm.internal.m are routed by their superclass. Any other subclass of a
        // model class fails the exact equals checks and ends in the throw.
        Class clazz = (obj instanceof io.realm.internal.m) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(TweetRecord.class)) {
            // clazz is a raw Class, so the cast to E is unchecked. clazz.cast still checks the
            // helper's result against the model class at run time.
            return (E) clazz.cast(af.a(realm, (TweetRecord) obj, update, cache));
        } else if (clazz.equals(Tweet.class)) {
            return (E) clazz.cast(b_2.a(realm, (Tweet) obj, update, cache));
        } else if (clazz.equals(HashtagEntity.class)) {
            return (E) clazz.cast(ap.a(realm, (HashtagEntity) obj, update, cache));
        } else if (clazz.equals(QuotedStatus.class)) {
            return (E) clazz.cast(ac.a(realm, (QuotedStatus) obj, update, cache));
        } else if (clazz.equals(UrlEntity.class)) {
            return (E) clazz.cast(an.a(realm, (UrlEntity) obj, update, cache));
        } else if (clazz.equals(MediaUrl.class)) {
            return (E) clazz.cast(aj.a(realm, (MediaUrl) obj, update, cache));
        } else if (clazz.equals(RetweetStatus.class)) {
            return (E) clazz.cast(z.a(realm, (RetweetStatus) obj, update, cache));
        } else if (clazz.equals(RealmUser.class)) {
            return (E) clazz.cast(al.a(realm, (RealmUser) obj, update, cache));
        }
        throw c(clazz);
    }

    @Override
    public void a(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof io.realm.internal.m) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(TweetRecord.class)) {
            af.a(realm, (TweetRecord) object, cache);
        } else if (clazz.equals(Tweet.class)) {
            b_2.a(realm, (Tweet) object, cache);
        } else if (clazz.equals(HashtagEntity.class)) {
            ap.a(realm, (HashtagEntity) object, cache);
        } else if (clazz.equals(QuotedStatus.class)) {
            ac.a(realm, (QuotedStatus) object, cache);
        } else if (clazz.equals(UrlEntity.class)) {
            an.a(realm, (UrlEntity) object, cache);
        } else if (clazz.equals(MediaUrl.class)) {
            aj.a(realm, (MediaUrl) object, cache);
        } else if (clazz.equals(RetweetStatus.class)) {
            z.a(realm, (RetweetStatus) object, cache);
        } else if (clazz.equals(RealmUser.class)) {
            al.a(realm, (RealmUser) object, cache);
        } else {
            throw c(clazz);
        }
    }

    @Override
    public void a(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the first element and the rest, sized to the collection. An empty
        // collection inserts nothing and throws nothing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // a proxy object extends its model class, so its superclass is the model class
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof io.realm.internal.m) ? object.getClass().getSuperclass() : object.getClass());

            // the remaining objects are routed by the class of the first one
            if (clazz.equals(TweetRecord.class)) {
                // If the first element matches no model class, the throw below comes before
                // anything is inserted.
                af.a(realm, (TweetRecord) object, cache);
            } else if (clazz.equals(Tweet.class)) {
                b_2.a(realm, (Tweet) object, cache);
            } else if (clazz.equals(HashtagEntity.class)) {
                ap.a(realm, (HashtagEntity) object, cache);
            } else if (clazz.equals(QuotedStatus.class)) {
                ac.a(realm, (QuotedStatus) object, cache);
            } else if (clazz.equals(UrlEntity.class)) {
                an.a(realm, (UrlEntity) object, cache);
            } else if (clazz.equals(MediaUrl.class)) {
                aj.a(realm, (MediaUrl) object, cache);
            } else if (clazz.equals(RetweetStatus.class)) {
                z.a(realm, (RetweetStatus) object, cache);
            } else if (clazz.equals(RealmUser.class)) {
                al.a(realm, (RealmUser) object, cache);
            } else {
                throw c(clazz);
            }

            if (iterator.hasNext()) {
                if (clazz.equals(TweetRecord.class)) {
                    // The iterator is already past the first element, so that element is not
                    // inserted twice. Every later element goes to the helper chosen by the first
                    // one, so a mixed collection is not sorted by class here.
                    af.a(realm, iterator, cache);
                } else if (clazz.equals(Tweet.class)) {
                    b_2.a(realm, iterator, cache);
                } else if (clazz.equals(HashtagEntity.class)) {
                    ap.a(realm, iterator, cache);
                } else if (clazz.equals(QuotedStatus.class)) {
                    ac.a(realm, iterator, cache);
                } else if (clazz.equals(UrlEntity.class)) {
                    an.a(realm, iterator, cache);
                } else if (clazz.equals(MediaUrl.class)) {
                    aj.a(realm, iterator, cache);
                } else if (clazz.equals(RetweetStatus.class)) {
                    z.a(realm, iterator, cache);
                } else if (clazz.equals(RealmUser.class)) {
                    al.a(realm, iterator, cache);
                } else {
                    throw c(clazz);
                }
            }
        }
    }

    @Override
    public boolean b() {
        return true;
    }
}
