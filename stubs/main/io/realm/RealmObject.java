// Stand-in for Realm's io.realm.RealmObject (realm-android): the base of stored objects; removeFromRealm() takes the
// object out of the store that holds it.
package io.realm;

import java.util.List;

public abstract class RealmObject {
    transient List<RealmObject> store;

    /**
     * No transaction is needed here. Realm throws when removal happens outside a write
     * transaction.
     */
    public void removeFromRealm() {
        if (store != null) {
            store.remove(this);
            store = null;
        }
    }
}
