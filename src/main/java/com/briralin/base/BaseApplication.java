/*
 * Initializes the database, image loader and HTTP singletons with the application context at
 * startup, in that order. It then hands HttpUtils the login listener that each subclass must
 * supply.
 */
package com.briralin.base;

import android.app.Application;

import com.briralin.base.data.DBManager;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.image.ImageLoader;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DBManager.getInstance().init(this);
        ImageLoader.getInstance().init(this);
        HttpUtils.getInstance().init(this);
        HttpUtils.getInstance().setOnLoginPassListener(getLoginPassListener());
    }

    public abstract HttpUtils.OnLoginPassListener getLoginPassListener();
}
