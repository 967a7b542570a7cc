/*
 * Realm-stored setting that pairs a fixed name with a changeable value; Realm needs the public
 * no-argument constructor to build the instances it reads back.
 */
package com.briralin.base.data;

import io.realm.RealmObject;

/**
 * 设置项(名称、值)
 */
public class Config extends RealmObject {
    private String name;
    private String value;

    public Config() {
    }

    public Config(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
