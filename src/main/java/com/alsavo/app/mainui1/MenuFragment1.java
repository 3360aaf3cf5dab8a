/*
 * Builds the bottom tab bar from the modules flagged for the main menu. When splitting applies,
 * modules from index 4 onward move into a hidden "more" list, and a synthetic "more" tab takes
 * position 4 in the bar. onCreateView inflates the layout, adds every tab, then calls selectTab.
 * selectTab highlights a tab and either shows the more list or puts the selected module's fragment
 * into the content area. Module taps go to the host activity's switchModule, so the host must
 * implement DDHomeEvent. Because the instance is retained, `selected` survives view recreation.
 */
package com.alsavo.app.mainui1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;

import java.util.List;

/** 主页：底部 tab，超过五个模块时第五个为“更多” */
public class MenuFragment1 extends Fragment implements View.OnClickListener {
    /**
     * Position of the "more" tab in the bar, and also the first module index that goes into the
     * more list.
     */
    private static final int MORE_TAB = 4;

    /**
     * Public so the host can tell whether the more list, rather than a module, is showing.
     */
    public boolean isMoreTabSelected;
    private int selected;
    private boolean hasMore;
    private List<DDModule> modules;
    private LinearLayout tabLayout, moreLayout;
    private View contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.m1_menu_fragment, container, false);
        tabLayout = view.findViewById(R.id.m1_tabs);
        moreLayout = view.findViewById(R.id.m1_more);
        contentLayout = view.findViewById(R.id.m1_content);
        modules = DDConfig.getMainShowModuleList(DDConfig.moduleList);
        // Splitting needs both menu flags and at least six modules, since five fit in the bar.
        // With 7 modules, indices 0–3 become bar tabs, 4–6 go to the more list, and the more tab
        // makes 5 bar children.
        hasMore = DDConfig.menu.isSplit && DDConfig.menu.isHasMore && modules.size() > 5;
        for (int i = 0; i < modules.size(); i++) {
            boolean inMore = hasMore && i >= MORE_TAB;
            addTab(inflater, inMore ? moreLayout : tabLayout, modules.get(i).title, i);
        }
        if (hasMore) {
            addTab(inflater, tabLayout, "更多", -1);
        }
        // "select" 为 -1 时保持原来的 tab
        int select = getArguments() == null ? -1 : getArguments().getInt("select", -1);
        // With no "select" argument the retained `selected` is used, which is 0 on first creation.
        selectTab(select == -1 ? selected : select);
        return view;
    }

    /**
     * Tags each tab with its module index, or -1 for the more tab; onClick reads this tag back.
     */
    private void addTab(LayoutInflater inflater, LinearLayout parent, String title, int index) {
        TextView tab = (TextView) inflater.inflate(R.layout.m1_tab, parent, false);
        tab.setText(title);
        tab.setTag(index);
        tab.setOnClickListener(this);
        // Only bar tabs get equal weights so they share the width; more-list entries keep the
        // params from the inflated layout.
        if (parent == tabLayout) {
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        parent.addView(tab);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // The more tab is selected locally; any other tab leaves the decision of what to show to
        // the activity's switchModule.
        if (index == -1) {
            selectTab(MORE_TAB);
        } else {
            ((DDHomeEvent) getActivity()).switchModule(modules.get(index));
        }
    }

    /**
     * Position indexes both the bar children and modules. These agree for 0–3, and for all
     * positions when not split; position 4 is the more tab when hasMore.
     */
    public void selectTab(int position) {
        selected = position;
        isMoreTabSelected = hasMore && position == MORE_TAB;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        moreLayout.setVisibility(isMoreTabSelected ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(isMoreTabSelected ? View.GONE : View.VISIBLE);
        // Skipping this for the more tab matters, because modules.get(4) would otherwise load a
        // module hidden in the more list.
        if (!isMoreTabSelected) {
            DDModule module = modules.get(position);
            Fragment fragment = DDController.getModuleFragment(module, DDConfig.getComponentConfig(module.id));
            // A module without a component config gives null, and the previous content stays in
            // place.
            if (fragment != null) {
                // commitAllowingStateLoss lets the switch run even after the activity has saved
                // its state.
                getChildFragmentManager().beginTransaction().replace(R.id.m1_content, fragment).commitAllowingStateLoss();
            }
        }
    }
}
