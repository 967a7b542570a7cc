/*
 * Checks DBManager's settings store and its JSON cache. Saving a setting twice keeps the last
 * value, and a removed setting reads as null. A saved token is loaded back into the static
 * DBManager.token by init, and removeToken clears both the static and the stored setting. The
 * cache keeps one entry per type, is replaced on save and is parsed into a class by getCache.
 */
package com.briralin.base.data;

import com.briralin.doorwindowb.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class DBManagerTest extends AppTestBase {

    @Test
    public void settingsAreSavedReplacedRemovedAndTheTokenOutlivesANewInit() {
        DBManager db = DBManager.getInstance();
        db.saveSetting("token_rong", "r1");
        db.saveSetting("token_rong", "r2");
        assertEquals("r2", db.getSetting("token_rong"));
        db.removeSetting("token_rong");
        assertNull(db.getSetting("token_rong"));

        db.saveToken("t1");
        // The static is cleared first, so only init can bring the token back.
        DBManager.token = null;
        db.init(RuntimeEnvironment.getApplication());
        assertEquals("t1", DBManager.token);
        db.removeToken();
        assertNull(DBManager.token);
        assertNull(db.getSetting("token"));
    }

    @Test
    public void jsonCacheIsKeptPerTypeAndReplaced() {
        DBManager db = DBManager.getInstance();
        db.saveOrUpdateJsonCache(1, "{\"code\":\"1\"}");
        db.saveOrUpdateJsonCache(2, "{\"code\":\"2\"}");
        db.saveOrUpdateJsonCache(1, "{\"code\":\"3\"}");
        // An empty string leaves the earlier value for type 1 in place.
        db.saveOrUpdateJsonCache(1, "");
        assertEquals("{\"code\":\"3\"}", db.findJsonCache(1).getJson());
        assertEquals("2", DBManager.getCache(2, com.briralin.base.http.BaseBean.class).getCode());
        db.deleteJsonCache(1);
        assertNull(db.findJsonCache(1));
        // A missing entry gives null from getCache as well.
        assertNull(DBManager.getCache(1, Object.class));
        assertNotNull(db.findJsonCache(2));
    }
}
