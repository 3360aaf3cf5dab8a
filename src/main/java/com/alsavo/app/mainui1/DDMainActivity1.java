/*
 * Hosts the main screen as one fragment slot in root_view, always tagged "current", switching
 * between a cached MenuFragment1 home menu and per-module fragments. onCreate reuses a restored
 * menu fragment or adds a new one, and caches it under "home". switchModule sends a module either
 * to openAction, which swaps in that module's fragment, or to gotoHomeMenu(position), which
 * selects a bottom tab on the menu. The back key and moduleLeftClick return to the home menu
 * whenever a module fragment is showing, and every transaction commits allowing state loss.
 */
package com.alsavo.app.mainui1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alsavo.baseui.base.DDBaseMainActivity;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.HashMap;

public class DDMainActivity1 extends DDBaseMainActivity implements DDHomeEvent{
    public static final String MODULE_MORE_ID="0";

    /**
     * Used only in switchModule: with more than MAX_TAB_SIZE main modules, a module at an index
     * above MAX_TAB_INDEX sits under the More tab, which is tab MAX_TAB_SIZE-1 (index 4).
     */
    private static final int MAX_TAB_INDEX=3;
    private static final int MAX_TAB_SIZE=5;

    private MenuFragment1 menuFragment;
    /**
     * Keyed by module id, plus "home" for the menu, so switching back to a module reuses its
     * fragment instead of building a new one.
     */
    private HashMap<String,Fragment> cacheFragments=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1_main_activity);
        // After a restore the fragment manager may already hold the "current" fragment; reusing it
        // avoids adding a second menu. If it is a module fragment instead, a new menu is created
        // and cached but not added until gotoHomeMenu.
        Fragment current=getSupportFragmentManager().findFragmentByTag("current");
        menuFragment=current instanceof MenuFragment1?(MenuFragment1)current:new MenuFragment1();
        if(current==null){
            getSupportFragmentManager().beginTransaction().add(R.id.root_view,menuFragment,"current").commitAllowingStateLoss();
        }
        cacheFragments.put("home",menuFragment);
    }

    @Override
    public void moduleLeftClick() {
        // Only a module fragment reacts; when the menu is already showing, the click does nothing.
        Fragment f = getSupportFragmentManager().findFragmentByTag("current");
        if (f != null ) {
            if(!(f instanceof MenuFragment1)){
                gotoHomeMenu();
            }
        }
    }

    @Override
    public void moduleRightClick() {
        if (DDUIApplication.isPreview()) {
            return;
        }

        // The config flag decides whether the right button opens the user center, with a toast
        // when none is configured, or the settings page.
        if (DDConfig.appConfig.extras.uCenterInSetting) {
            //在选项点击
            boolean isHave = DDController.goToUserCenter(mActivity);
            if (!isHave) {
                DDToast.showToast(mContext, "未配置用户中心");
            }
        }else{
            //在设置页点击
            DDController.goToSetting(mActivity);
        }

    }

    //监听返回按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=false;
        // Only the first down event of the back key is handled; other keys and repeats return
        // false without reaching super. With the menu showing, super handles back; otherwise the
        // menu is restored and the event is consumed, including when no fragment is tagged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0){
            Fragment f=getSupportFragmentManager().findFragmentByTag("current");
            if(f!=null){
                if (f instanceof MenuFragment1) { // 当在主页时,执行后退
                    return super.onKeyDown(keyCode, event);
                }else{
                    gotoHomeMenu();
                }
            }
            result=true;
        }

        return result;
    }

    @Override
    public void switchModule(DDModule module) {
        int position=DDConfig.getModuleIndex(module.id);
        // -1 means the module is not a configured tab, so it is opened as a full fragment.
        if(position==-1){ //直接打开某个moudule
            openAction(module);
        }else{ //配置的底部tab或者 更多tab
            if(DDConfig.menu.isSplit){ //分割
                if(DDConfig.menu.isHasMore){ //存在更多
                    // Example: with 7 main modules and position 5, tab 4 (More) is selected and
                    // then the module is opened over it. Both replaces are queued in order, so the
                    // module fragment ends up shown. With 5 modules or position 3, the tab is
                    // selected directly.
                    if(DDConfig.getMainShowModuleList(DDConfig.moduleList).size()>MAX_TAB_SIZE&&position>MAX_TAB_INDEX){
                        gotoHomeMenu(MAX_TAB_SIZE-1);
                        openAction(module);
                    }else{
                        selectAction(module);
                    }
                }else{ //不存在更多
                   selectAction(module);
                }
            }else{ //不分割
                selectAction(module);
            }
        }

    }

    /**
     * 跳转到主页并更新底部菜单
     */
    private void gotoHomeMenu() {
        // Relies on "home" having been cached in onCreate. It does nothing when the menu is
        // already added, and it passes -1 as "select" rather than a tab index.
        MenuFragment1 fragment=(MenuFragment1)cacheFragments.get("home");
        if(!fragment.isAdded()){
            Bundle bundle=new Bundle();
            bundle.putInt("select",-1);
            fragment.setArguments(bundle);
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            ft.replace(R.id.root_view,fragment,"current");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 跳转到主页并更新底部菜单
     */
    private void gotoHomeMenu(int position) {
        MenuFragment1 fragment=(MenuFragment1)cacheFragments.get("home");
        if(fragment == null){
            fragment = new MenuFragment1();
        }
        // If the More tab is already selected, reselecting it is skipped.
        if(fragment.isMoreTabSelected&&position==MAX_TAB_SIZE-1){
            //do nothing

        }else{
            // An attached menu switches tabs in place; a detached one receives the tab through the
            // "select" argument before it is put back.
            if(fragment.isAdded()){
                fragment.selectTab(position);
            }else{
                Bundle bundle=new Bundle();
                bundle.putInt("select",position);
                fragment.setArguments(bundle);
                FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                ft.replace(R.id.root_view,fragment,"current");
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 选择底部菜单项
     */
    private void selectAction(DDModule module) {
        int position=DDConfig.getModuleIndex(module.id);
        gotoHomeMenu(position);
    }

    public void openAction(DDModule module){
        DDComponentConfig config=DDConfig.getComponentConfig(module.id);
        Fragment fragment;
        // Modules with a submodules container never reuse a cached fragment; a fresh one is built
        // and overwrites the cache entry.
        if(config!=null&&config.container_type.contains("submodules_container")){
            fragment=null;
        }else{
            fragment=cacheFragments.get(module.id);
        }

        if (fragment == null) {
            fragment = DDController.getModuleFragment(module,config);
            if (fragment == null) {
                DDToast.showToast(mContext, "该模块未配置");
                return;
            } else {
                // 添加到缓存
                cacheFragments.put(module.id, fragment);
            }
        }

        // Skips replacing a fragment that is already on screen with itself. Modules slide in from
        // the right, while the home menu slides in from the left.
        if (!fragment.isVisible()) {
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out);
            ft.replace(R.id.root_view,fragment,"current");
            ft.commitAllowingStateLoss();
        }
    }

}
