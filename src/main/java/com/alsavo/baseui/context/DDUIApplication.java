/*
 * At startup, reads the asset config.json straight into DDConfig's static fields, before any
 * activity uses them. Gson normally skips static fields; excluding only transient ones lets the
 * statics be filled. Any I/O failure stops startup.
 */
package com.alsavo.baseui.context;

import com.alsavo.base.context.DDApplication;
import com.alsavo.commons.config.DDConfig;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;

public class DDUIApplication extends DDApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 读取配置：Gson 直接填充 DDConfig 的静态字段
        try (Reader reader = new InputStreamReader(getAssets().open("config.json"), "UTF-8")) {
            // The returned instance is discarded; only the static fields it filled matter.
            new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().fromJson(reader, DDConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isPreview() {
        return DDConfig.appConfig.preview;
    }
}
