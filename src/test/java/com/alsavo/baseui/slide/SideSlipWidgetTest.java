/*
 * Exercises SideSlipWidget in two ways: through a module opened by DDController, where NEW badges
 * and a stored preference are checked, and through a widget built by widget() from a fixed list
 * config and fed component beans or photo beans. The test class is the widget's click listener and
 * keeps the last clicked bean in clicked, so each test clicks an item and compares by identity.
 * The helpers item, text and picture find views by position under the view with id side_slip.
 */
package com.alsavo.baseui.slide;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.mainui1.DDMainActivity1;
import com.alsavo.app.mainui1.Launch;
import com.alsavo.baseui.R;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDPhotoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideSlipWidgetTest implements SideSlipWidget.OnItemClickListener {
    /**
     * Loaded from the "home" component config each time JUnit creates a test instance.
     */
    private final List<DDComponentBean> homeItems = DDConfig.getComponentConfig("home").items;
    private Activity activity;
    /**
     * Object so it can hold a DDComponentBean or a DDPhotoBean, whichever callback fired last.
     */
    private Object clicked;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DDMainActivity1.class).setup().get();
    }

    public void onClick(DDComponentBean bean) {
        clicked = bean;
    }

    public void onContentClick(DDPhotoBean photo) {
        clicked = photo;
    }

    /**
     * Items are children of the widget's first child, in display order.
     */
    private ViewGroup item(int index) {
        ViewGroup widget = activity.findViewById(R.id.side_slip);
        return (ViewGroup) ((ViewGroup) widget.getChildAt(0)).getChildAt(index);
    }

    private String text(int index, int id) {
        return ((TextView) item(index).findViewById(id)).getText().toString();
    }

    private ImageView picture(int index) {
        return item(index).findViewById(R.id.iv_indexpic);
    }

    /**
     * Style 4 with a 60 by 60 index picture, a divider of 7 and the first module config. The
     * widget replaces the activity's content so that item() finds it by id.
     */
    private SideSlipWidget widget() {
        DDListConfig config = new DDListConfig();
        config.style = 4;
        config.indexPic = new DDListConfig.IndexPic();
        config.indexPic.width = config.indexPic.height = 60;
        SideSlipWidget widget = new SideSlipWidget(activity, null);
        widget.setId(R.id.side_slip);
        widget.setDividerWidth(7);
        widget.setConfig(DDConfig.moduleList.get(0), config);
        widget.setItemClickListener(this);
        activity.setContentView(widget);
        return widget;
    }

    @Test
    public void navItemsShowTheNewBadgeUntilTapped() {
        DDController.openModule(activity, "channel");
        Launch.idle();
        assertEquals("全屏打开", text(0, R.id.tv_summary));
        assertTrue(picture(0).getDrawable() instanceof StateListDrawable);
        assertNotNull(Launch.find(item(0), "NEW"));
        assertNull(Launch.find(item(2), "NEW"));
        Launch.find(item(0), "详情").performClick();
        // The default of true makes the check fail if tapping never stores the key.
        assertFalse(DDNavigatorSharePreference.getSp().getBoolean("detail", true));
        // The module is reopened so the badges are rebuilt from the stored preference.
        DDController.openModule(activity, "channel");
        Launch.idle();
        assertNull(Launch.find(item(0), "NEW"));
        // Only item 0's badge is cleared by the tap. Item 1 keeps its badge, and item 2 had none
        // before.
        assertNotNull(Launch.find(item(1), "NEW"));
    }

    @Test
    public void listItemsShowTitleAndCoverInTheFirstLayoutForAStyleOutOfRange() {
        widget().setImages(homeItems);
        Launch.idle();
        assertEquals("头条", text(0, R.id.tv_title));
        // The summary view stays empty for component beans in this layout.
        assertEquals("", text(0, R.id.tv_summary));
        assertNotNull(picture(0).getDrawable());
        // The configured width of 60 is expected to be converted by DDScreenUtils.to320 before it
        // is applied.
        assertEquals(DDScreenUtils.to320(60), item(0).findViewById(R.id.indexpic_layout).getWidth());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) item(0)).getOrientation());
        // Neighbouring items are expected to be separated by exactly the divider width of 7.
        assertEquals(7, item(1).getLeft() - item(0).getRight());
        item(1).performClick();
        assertSame(homeItems.get(1), clicked);
    }

    @Test
    public void contentPhotosShowPicturesOnlyAndClicksReachTheListener() {
        DDPhotoBean photo = new DDPhotoBean();
        photo.url = "file:///android_asset/blue.png";
        widget().setContentImages(Arrays.asList(photo, photo));
        Launch.idle();
        // For photos the title view is hidden, leaving only the picture.
        assertEquals(View.GONE, item(0).findViewById(R.id.tv_title).getVisibility());
        assertNotNull(picture(0).getDrawable());
        item(1).performClick();
        assertSame(photo, clicked);
    }
}
