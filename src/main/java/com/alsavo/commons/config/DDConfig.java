/*
 * Static holder for the app configuration: app flags, menu flags, every module, and component
 * configs keyed by module id. The helpers filter for main-menu modules and look up configs. The
 * fields stay null until they are filled at application start.
 */
package com.alsavo.commons.config;

import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 应用配置，启动时由 DDUIApplication 读入 */
public class DDConfig {
    public static AppConfig appConfig;
    public static Menu menu;
    public static List<DDModule> moduleList;
    public static Map<String, DDComponentConfig> components;

    /** 模块在主菜单中的位置，不在主菜单时为 -1 */
    public static int getModuleIndex(String id) {
        // The index counts only main-menu modules, so it matches tab positions; with modules A
        // (main), B (not main) and C (main), C gives 1.
        List<DDModule> mainModules = getMainShowModuleList(moduleList);
        for (int i = 0; i < mainModules.size(); i++) {
            if (mainModules.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static List<DDModule> getMainShowModuleList(List<DDModule> modules) {
        List<DDModule> mainModules = new ArrayList<>();
        for (DDModule module : modules) {
            if (module.isMainShow) {
                mainModules.add(module);
            }
        }
        return mainModules;
    }

    public static DDComponentConfig getComponentConfig(String id) {
        // Returns null when the module has no component config.
        return components.get(id);
    }

    public static class AppConfig {
        public Extras extras;
        public boolean preview;
    }

    public static class Extras {
        public boolean uCenterInSetting;
    }

    public static class Menu {
        /**
         * The more tab appears only when both flags are true, along with more than five main
         * modules.
         */
        public boolean isSplit, isHasMore;
    }
}
