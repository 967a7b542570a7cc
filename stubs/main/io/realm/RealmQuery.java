// Stand-in for Realm's io.realm.RealmQuery: filters a store's objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> store;
    private final Class<? extends RealmObject> c;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(List<RealmObject> store, Class<? extends RealmObject> c) {
        this.store = store;
        this.c = c;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return is(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return is(field, value);
    }

    RealmQuery<E> is(String field, Object value) {
        conditions.add(new Object[]{field, value});
        return this;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        next:
        for (RealmObject obj : store) {
            if (obj.getClass() != c) {
                continue;
            }
            for (Object[] condition : conditions) {
                // A field name that is not declared fails only here, when findFirst runs; Realm
                // rejects it already when equalTo is called.
                Object v = value(obj, (String) condition[0]);
                if (v == null ? condition[1] != null : !v.equals(condition[1])) {
                    continue next;
                }
            }
            return (E) obj;
        }
        return null;
    }

    static Object value(RealmObject obj, String field) {
        try {
            Field f = obj.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(obj);
        } catch (Exception e) {
            throw new IllegalArgumentException("no field " + field + " in " + obj.getClass().getName(), e);
        }
    }
}
