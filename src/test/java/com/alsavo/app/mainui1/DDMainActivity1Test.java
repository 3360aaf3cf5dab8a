package com.alsavo.app.mainui1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.control.DDController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDMainActivity1Test {
    private DDMainActivity1 activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String text) {
        Launch.find(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentByTag("current");
    }

    private MenuFragment1 menu() {
        return (MenuFragment1) current();
    }

    private String title() {
        return ((TextView) activity.findViewById(com.alsavo.baseui.R.id.tv_module_title)).getText().toString();
    }

    private void open(String id) {
        DDController.openModule(activity, id);
        idle();
    }

    @Test
    public void startShowsFourModuleTabsAndMoreWithTheFirstModule() {
        ViewGroup tabs = activity.findViewById(R.id.m1_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("更多", ((TextView) tabs.getChildAt(4)).getText());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals("首页", title());
    }

    @Test
    public void tabsAndMoreEntriesSwitchModules() {
        tap("新闻");
        assertEquals("新闻", title());
        assertFalse(menu().isMoreTabSelected);
        tap("更多");
        assertTrue(menu().isMoreTabSelected);
        MenuFragment1 menu = menu();
        tap("商城");
        assertNotSame(menu, current());
        assertEquals("商城", title());
        assertTrue(menu.isMoreTabSelected);
    }

    @Test
    public void withoutSplitEveryModuleIsATabSelectedInPlace() {
        DDConfig.menu.isSplit = false;
        start();
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.m1_tabs)).getChildCount());
        tap("商城");
        assertEquals("商城", title());
        assertFalse(menu().isMoreTabSelected);
    }

    @Test
    public void offMenuModulesOpenCachedAndContainersAnew() {
        open("detail");
        Fragment detail = current();
        assertEquals("详情", title());
        tap("返回");
        open("detail");
        assertSame(detail, current());
        open("channel");
        Fragment channel = current();
        tap("返回");
        open("channel");
        assertNotSame(channel, current());
    }

    @Test
    public void moduleWithoutConfigShowsToast() {
        open("event");
        assertEquals("该模块未配置", ShadowToast.getTextOfLatestToast());
        assertEquals("首页", title());
    }

    @Test
    public void leftButtonReturnsToMenuFromFullScreenOnly() {
        tap("返回");
        assertEquals("首页", title());
        open("detail");
        tap("返回");
        assertTrue(current() instanceof MenuFragment1);
    }

    @Test
    public void rightButtonOpensSettingsOrUserCenterOrNothingInPreview() {
        tap("设置");
        assertEquals("设置", title());
        tap("返回");
        DDConfig.appConfig.extras.uCenterInSetting = true;
        tap("设置");
        assertEquals("用户中心", title());
        tap("返回");
        DDConfig.moduleList.removeIf(module -> module.id.equals(DDController.USER_CENTER_ID));
        tap("设置");
        assertEquals("未配置用户中心", ShadowToast.getTextOfLatestToast());
        DDConfig.appConfig.preview = true;
        DDConfig.appConfig.extras.uCenterInSetting = false;
        tap("设置");
        assertEquals("首页", title());
    }

    @Test
    public void backReturnsToTheMenuTabItHadThenFinishes() {
        tap("更多");
        tap("频道");
        Launch.back(activity);
        idle();
        assertTrue(menu().isMoreTabSelected);
        assertFalse(activity.isFinishing());
        Launch.back(activity);
        assertTrue(activity.isFinishing());
    }
}
