/*
 * Shows one module: a title bar with the module title, left and right buttons forwarded to the
 * host's DDHomeEvent, and a SideSlipWidget filled from the component config. Tapping an item
 * records it as seen in shared preferences and opens the module whose id is the item's url.
 */
package com.alsavo.baseui.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavo.baseui.R;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.slide.SideSlipWidget;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDPhotoBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

/** 模块页：标题栏和 SideSlipWidget */
public class DDModuleFragment extends Fragment implements View.OnClickListener, SideSlipWidget.OnItemClickListener {
    private final DDModule module;
    private final DDComponentConfig config;

    /**
     * Retaining the instance keeps module and config across activity recreation.
     */
    public DDModuleFragment(DDModule module, DDComponentConfig config) {
        this.module = module;
        this.config = config;
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_module_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_module_title)).setText(module.title);
        view.findViewById(R.id.btn_left).setOnClickListener(this);
        view.findViewById(R.id.btn_right).setOnClickListener(this);
        SideSlipWidget slipWidget = view.findViewById(R.id.side_slip);
        // config must not be null; DDController creates this fragment only when a config exists.
        slipWidget.setConfig(module, config.listConfig);
        slipWidget.setItemClickListener(this);
        slipWidget.setImages(config.items);
        return view;
    }

    @Override
    public void onClick(View v) {
        DDHomeEvent homeEvent = (DDHomeEvent) getActivity();
        // Only the two buttons get this listener, so any view other than btn_left is treated as
        // the right button.
        if (v.getId() == R.id.btn_left) {
            homeEvent.moduleLeftClick();
        } else {
            homeEvent.moduleRightClick();
        }
    }

    @Override
    public void onClick(DDComponentBean bean) {
        // 点过的项不再显示“新”标记
        DDNavigatorSharePreference.getSp().edit().putBoolean(bean.url, false).apply();
        // For an id that is not configured, openModule returns false, and nothing opens.
        DDController.openModule(getActivity(), bean.url);
    }

    @Override
    public void onContentClick(DDPhotoBean photo) {
    }
}
