/*
 * Robolectric tests that drive DDMainActivity1 through taps, module opens, the back key and
 * recreation. They check the tab bar, the title in tv_module_title, the fragment tagged "current",
 * and the latest toast. Some tests change DDConfig's static fields and then rebuild the activity.
 */
package com.alsavo.app.mainui1;

import static org.junit.Assert.*;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDMainActivity1Test {
    private ActivityController<DDMainActivity1> controller;
    private DDMainActivity1 activity;

    @Before
    public void start() {
        // setup runs create, start and resume, so the menu is built before each test.
        controller = Robolectric.buildActivity(DDMainActivity1.class).setup();
        activity = controller.get();
    }

    private void tap(String text) {
        // Finds the visible view with this text, clicks it, then waits for queued work.
        Launch.find(activity.getWindow().getDecorView(), text).performClick();
        Launch.idle();
    }

    private void open(String id) {
        DDController.openModule(activity, id);
        Launch.idle();
    }

    private Fragment current() {
        // Reads the fragment the activity holds under the "current" tag.
        return activity.getSupportFragmentManager().findFragmentByTag("current");
    }

    private boolean moreSelected() {
        return ((MenuFragment1) current()).isMoreTabSelected;
    }

    private String title() {
        return ((TextView) activity.findViewById(com.alsavo.baseui.R.id.tv_module_title)).getText().toString();
    }

    @Test
    public void startShowsFourModuleTabsAndMoreWithTheFirstModule() {
        Launch.idle();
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
        assertFalse(moreSelected());
        tap("更多");
        assertTrue(moreSelected());
        tap("商城");
        assertEquals("商城", title());
        assertFalse(current() instanceof MenuFragment1);
    }

    @Test
    public void withoutSplitEveryModuleIsATabSelectedInPlace() {
        // The flag is read only while the menu builds, so start runs again to rebuild with it.
        DDConfig.menu.isSplit = false;
        start();
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.m1_tabs)).getChildCount());
        tap("商城");
        assertEquals("商城", title());
        assertFalse(moreSelected());
    }

    @Test
    public void offMenuModulesOpenCachedContainersAnewUnconfiguredNot() {
        open("detail");
        Fragment detail = current();
        assertEquals("详情", title());
        open("channel");
        Fragment channel = current();
        open("detail");
        assertSame(detail, current());
        open("channel");
        assertNotSame(channel, current());
        channel = current();
        open("event");
        assertEquals("该模块未配置", ShadowToast.getTextOfLatestToast());
        assertSame(channel, current());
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
        // With the user-centre module removed, openModule returns false, which leads to the toast.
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
        Launch.idle();
        assertTrue(moreSelected());
        assertFalse(activity.isFinishing());
        Launch.back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationKeepsOneMenuOnItsTab() {
        tap("新闻");
        activity = controller.recreate().get();
        Launch.idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.root_view)).getChildCount());
        assertEquals("新闻", title());
    }
}
