/*
 * Keeps a static reference to the running Application so code without a Context can reach it;
 * getInstance returns null until onCreate has run. getView inflates with no parent, so the
 * layout's root layout params are not applied.
 */
package com.alsavo.base.context;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DDApplication extends Application {
    private static DDApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static DDApplication getInstance() {
        return sInstance;
    }

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
