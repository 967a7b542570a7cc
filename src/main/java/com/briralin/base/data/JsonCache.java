/*
 * Realm-stored record pairing an integer type key with a JSON text; both fields are freely
 * settable, and nothing here keeps types unique.
 */
package com.briralin.base.data;

import io.realm.RealmObject;

/**
 * 按类型缓存的接口返回json
 */
public class JsonCache extends RealmObject {
    private int type;
    private String json;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
