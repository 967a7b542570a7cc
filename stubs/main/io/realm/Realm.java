// Stand-in for Realm's io.realm.Realm (the native database): an in-memory store per database name, kept for the
// process, with the calls DBManager makes.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, List<RealmObject>> stores = new HashMap<>();
    private final List<RealmObject> store;

    private Realm(List<RealmObject> store) {
        this.store = store;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        List<RealmObject> store = stores.get(configuration.name);
        if (store == null) {
            stores.put(configuration.name, store = new ArrayList<>());
        }
        return new Realm(store);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> c) {
        return new RealmQuery<>(store, c);
    }

    public void copyToRealm(RealmObject obj) {
        if (obj.store != store) {
            store.add(obj);
            obj.store = store;
        }
    }

    /**
     * Here this only adds the object. Realm's replaces a stored object that has the same primary
     * key.
     */
    public void copyToRealmOrUpdate(RealmObject obj) {
        copyToRealm(obj);
    }

    /** Objects here are plain Java objects, still readable after close(): the stored one stands for its copy. */
    public <E extends RealmObject> E copyFromRealm(E obj) {
        return obj;
    }
}
