package com.briralin.doorwindowb;

import com.briralin.base.data.DBManager;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInAndKeepsTheToken() throws Exception {
        login();
        assertNotNull(DBManager.token);
    }
}
