/*
 * Opens the private "dd_navigator" preferences through the application singleton, so it works only
 * after DDApplication.onCreate has run.
 */
package com.alsavo.baseui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.context.DDApplication;

public class DDNavigatorSharePreference {
    public static SharedPreferences getSp() {
        return DDApplication.getInstance().getSharedPreferences("dd_navigator", Context.MODE_PRIVATE);
    }
}
