/*
 * One module: its id, its title and whether it appears in the main menu.
 */
package com.alsavo.commons.config;

public class DDModule {
    public String id;
    public String title;
    public boolean isMainShow;
}
