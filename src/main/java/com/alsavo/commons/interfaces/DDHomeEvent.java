/*
 * Callbacks the host activity gives to module pages and the menu.
 */
package com.alsavo.commons.interfaces;

import com.alsavo.commons.config.DDModule;

public interface DDHomeEvent {
    void moduleLeftClick();

    void moduleRightClick();

    void switchModule(DDModule module);
}
