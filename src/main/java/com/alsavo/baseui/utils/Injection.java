/*
 * Fills every field marked with InjectByName in the target's own class with the holder view whose
 * id resource name equals the field name.
 */
package com.alsavo.baseui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {
    /** 注入 id 与字段同名的视图，找不到时为 null */
    public static void init(Object target, View holder) {
        String packageName = holder.getContext().getPackageName();
        // getDeclaredFields covers only the target's own class, so marked fields in superclasses
        // are not filled.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(InjectByName.class)) {
                // The id is looked up by name in the app package at runtime, so renaming a field
                // or id breaks the link silently.
                int id = holder.getResources().getIdentifier(field.getName(), "id", packageName);
                field.setAccessible(true);
                try {
                    // The field's type must accept the view found, or Field.set throws
                    // IllegalArgumentException.
                    field.set(target, holder.findViewById(id));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
