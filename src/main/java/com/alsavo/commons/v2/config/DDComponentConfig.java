/*
 * Config of one module's component; a container_type containing "submodules_container" makes its
 * items navigation items.
 */
package com.alsavo.commons.v2.config;

import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.v2.bean.DDComponentBean;

import java.util.List;

public class DDComponentConfig {
    public String container_type;
    public DDListConfig listConfig;
    public List<DDComponentBean> items;
}
