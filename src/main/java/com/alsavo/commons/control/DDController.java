/*
 * Turns module ids and configs into navigation. getModuleFragment creates a module page only when
 * a config exists. openModule finds a module by id in the full module list and asks the host's
 * switchModule to show it; the user-centre and setting shortcuts go through openModule.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alsavo.baseui.container.DDModuleFragment;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.config.DDComponentConfig;

public class DDController {
    public static final String USER_CENTER_ID = "ucenter";
    public static final String SETTING_ID = "setting";

    public static Fragment getModuleFragment(DDModule module, DDComponentConfig config) {
        // Callers get null for an unconfigured module and then leave their content unchanged.
        return config == null ? null : new DDModuleFragment(module, config);
    }

    /** 打开用户中心，未配置时返回 false */
    public static boolean goToUserCenter(Activity activity) {
        return openModule(activity, USER_CENTER_ID);
    }

    public static void goToSetting(Activity activity) {
        openModule(activity, SETTING_ID);
    }

    /** 通过主页的 switchModule 打开模块，未配置时返回 false */
    public static boolean openModule(Activity activity, String id) {
        // The search covers every module, including those not in the main menu.
        for (DDModule module : DDConfig.moduleList) {
            if (module.id.equals(id)) {
                ((DDHomeEvent) activity).switchModule(module);
                return true;
            }
        }
        return false;
    }
}
