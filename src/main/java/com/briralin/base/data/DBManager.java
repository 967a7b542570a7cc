/*
 * Stores app settings, the login token and JSON response caches in a Realm file named app.realm,
 * behind one shared instance. init must run first; until then every operation fails in newRealm
 * with IllegalStateException. Each method opens its own Realm, works inside a transaction and
 * closes it, so reads copy values into unmanaged objects or plain strings before the close. The
 * static token field mirrors the "token" setting in memory: init loads it, and saveToken and
 * removeToken update the database and the field together.
 */
package com.briralin.base.data;

import android.content.Context;

import com.briralin.base.utils.LogUtils;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

public class DBManager {
    private static final String DB_NAME = "app.realm";
    private static DBManager instance;
    /**
     * In-memory copy of the stored token; null when none is saved or after removeToken.
     */
    public static String token;

    private RealmConfiguration configuration;

    private DBManager() {

    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    private Realm newRealm() {
        if (configuration == null) {
            throw new IllegalStateException("DBManager未初始化！");
        }
        return Realm.getInstance(configuration);
    }

    public void init(Context context) {
        configuration = new RealmConfiguration.Builder(context).name(DB_NAME).build();
        Realm realm = newRealm();
        realm.beginTransaction();
        // Loads the saved token so later code can read it from the static field without opening
        // Realm.
        Config config = realm.where(Config.class).equalTo("name", "token").findFirst();
        if (config != null) {
            token = config.getValue();
        }
        realm.commitTransaction();
        realm.close();
    }

    public void saveToken(String token) {
        // A null token is ignored, leaving any saved token in place; removeToken is the way to
        // clear it.
        if (token != null) {
            saveSetting("token", token);
            DBManager.token = token;
        }
    }

    public void removeToken() {
        removeSetting("token");
        token = null;
    }

    public void saveSetting(String name, String value) {
        Realm realm = newRealm();
        realm.beginTransaction();
        // Settings are keyed by name: an existing row gets its value replaced, otherwise a new row
        // is made, so each name maps to one value.
        Config config = realm.where(Config.class).equalTo("name", name).findFirst();
        if (config == null) {
            config = new Config(name, value);
        } else {
            config.setValue(value);
        }
        realm.copyToRealmOrUpdate(config);
        realm.commitTransaction();
        realm.close();
    }

    public void removeSetting(String name) {
        Realm realm = newRealm();
        realm.beginTransaction();
        Config config = realm.where(Config.class).equalTo("name", name).findFirst();
        if (config != null) {
            config.removeFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    public String getSetting(String name) {
        Realm realm = newRealm();
        realm.beginTransaction();
        Config config = realm.where(Config.class).equalTo("name", name).findFirst();
        realm.commitTransaction();
        Config temp = null;
        if (config != null) {
            // Only the value is copied out, because the managed object cannot be read once
            // realm.close() runs.
            temp = new Config();
            temp.setValue(config.getValue());
        }
        realm.close();
        return temp != null ? temp.getValue() : null;
    }

    /**
     * Plain insert with no lookup; the JSON cache calls it only after deleting the old entry of
     * the same type.
     */
    public void insertSetting(RealmObject obj) {
        Realm realm = newRealm();
        realm.beginTransaction();
        realm.copyToRealm(obj);
        realm.commitTransaction();
        realm.close();
    }

    public void deleteFirst(Class c) {
        Realm realm = newRealm();
        realm.beginTransaction();
        // Removes the first stored object of the class, if any; an empty table is a no-op.
        RealmObject obj = realm.where(c).findFirst();
        if (obj != null) {
            obj.removeFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    public <T extends RealmObject> T find(Class<T> c) {
        Realm realm = newRealm();
        realm.beginTransaction();
        T t = realm.where(c).findFirst();
        realm.commitTransaction();
        if (t != null) {
            // copyFromRealm detaches the result so the caller can still use it after the Realm is
            // closed.
            t = realm.copyFromRealm(t);
        }
        realm.close();
        return t;
    }

    public void saveOrUpdateJsonCache(int type, String json) {
        // Null or empty JSON is ignored and leaves any existing cache for that type untouched.
        if (json == null || json.length() == 0) {
            return;
        }
        // Delete-then-insert keeps at most one cache entry per type.
        deleteJsonCache(type);
        JsonCache jsonCache = new JsonCache();
        jsonCache.setType(type);
        jsonCache.setJson(json);
        insertSetting(jsonCache);
    }

    public void deleteJsonCache(int type) {
        Realm realm = newRealm();
        realm.beginTransaction();
        JsonCache jsonCache = realm.where(JsonCache.class).equalTo("type", type).findFirst();
        if (jsonCache != null) {
            jsonCache.removeFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    public JsonCache findJsonCache(int type) {
        Realm realm = newRealm();
        realm.beginTransaction();
        JsonCache jsonCache = realm.where(JsonCache.class).equalTo("type", type).findFirst();
        realm.commitTransaction();
        JsonCache c = null;
        if (jsonCache != null) {
            c = new JsonCache();
            c.setType(type);
            c.setJson(jsonCache.getJson());
        }
        realm.close();
        return c;
    }

    /**
     * Reads the cache for a type and parses it with Gson into the given class; returns null when
     * nothing is stored or the stored text is empty.
     */
    public static <T> T getCache(int type, Class<T> c) {
        JsonCache jsonCache = getInstance().findJsonCache(type);
        if (jsonCache != null) {
            String jsonStr = jsonCache.getJson();
            if (jsonStr != null && jsonStr.length() != 0) {
                LogUtils.Log("DBManager: get cache json data, type=" + type);
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, c);
            }
        }
        return null;
    }
}
