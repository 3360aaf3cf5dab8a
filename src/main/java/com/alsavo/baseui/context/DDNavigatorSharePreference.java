package com.alsavo.baseui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.context.DDApplication;

/**
 * 导航项的状态，如按 url 存的“新”标记
 */
public class DDNavigatorSharePreference {
    public static SharedPreferences getSp() {
        return DDApplication.getInstance().getSharedPreferences("dd_navigator", Context.MODE_PRIVATE);
    }
}
