package com.alsavo.commons.config;

import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用配置，启动时由 DDUIApplication 从 assets 的配置文件读入这些静态字段
 */
public class DDConfig {
    public static AppConfig appConfig;
    public static Menu menu;
    public static List<DDModule> moduleList;
    // 各模块的组件配置，按模块 id
    public static Map<String, DDComponentConfig> components;

    /**
     * 模块在主菜单中的位置，不在主菜单时为 -1
     */
    public static int getModuleIndex(String id) {
        List<DDModule> mainModules = getMainShowModuleList(moduleList);
        for (int i = 0; i < mainModules.size(); i++) {
            if (mainModules.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 主菜单上的模块
     */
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
        return components.get(id);
    }

    public static class AppConfig {
        public Extras extras;
        // 预览模式
        public boolean preview;
    }

    public static class Extras {
        // 右上角按钮打开用户中心（否则打开设置）
        public boolean uCenterInSetting;
    }

    public static class Menu {
        public boolean isSplit, isHasMore;
    }
}
