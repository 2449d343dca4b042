/*
 * Checks small views on their own, without an activity. It covers the drawer list adapter built
 * from menu rows, the checkable grid item's colours by position, the square image view's measuring
 * and the rounded image view's corner clipping. Views are built on the Robolectric application
 * context. Only the rounded-image test uses native graphics, because it reads drawn pixels.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnoren.consequenceofsound.classes.AppMenuItem2;
import com.dalnoren.consequenceofsound.classes.RoundedImageView;
import com.dalnoren.consequenceofsound.customviews.CheckableRelativeLayout;
import com.dalnoren.consequenceofsound.customviews.SquareImageView;
import com.dalnoren.consequenceofsound.database.AppMenuDbAdapter;
import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the title, main flag and main order are set; the other fields keep their defaults.
     */
    private static AppMenuItem2 mainItem(String title, int mainOrder) {
        AppMenuItem2 item = new AppMenuItem2();
        item.setMain_menu(title);
        item.setMain(true);
        item.setMain_order(mainOrder);
        return item;
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void drawerRowsShowTheMainItemsAndHighlightTheCurrentOne() {
        AppMenuDbAdapter menu = DatabaseHelper.get(app).getAppMenuDbAdapter();
        menu.insertRow(mainItem("News", 1));
        menu.insertRow(mainItem("Reviews", 2));
        // main_index 2 matches the Reviews row's main order, making it the current item.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("main_index", 2).commit();

        MenuListAdapter adapter = new MenuListAdapter(app, menu.getMainMenuItems());
        FrameLayout parent = new FrameLayout(app);
        assertEquals(2, adapter.getCount());
        // With no view to reuse, getView inflates a new row.
        View reviews = adapter.getView(1, null, parent);
        assertEquals("Reviews", ((TextView) reviews.findViewById(R.id.title)).getText().toString());
        // The row's tag holds the item's main order.
        assertEquals(2, reviews.getTag());
        assertEquals(View.GONE, reviews.findViewById(R.id.icon).getVisibility());
        // The current item gets the light grey highlight, and any other row is white.
        assertEquals(Color.parseColor("#EDEDED"), background(reviews));

        // Passing the Reviews row back as convertView checks that a reused row is fully rebound:
        // its title, tag and background all change to those of News.
        View recycled = adapter.getView(0, reviews, parent);
        assertEquals("News", ((TextView) recycled.findViewById(R.id.title)).getText().toString());
        assertEquals(1, recycled.getTag());
        assertEquals(Color.WHITE, background(recycled));
    }

    @Test
    public void checkedGridItemTakesItsPositionsColour() {
        CheckableRelativeLayout item = new CheckableRelativeLayout(app);
        // Positions 20, 21 and 5 pair with green, yellow and blue by index, both for the solid
        // colours and for the border drawables.
        int[] positions = {20, 21, 5};
        String[] colours = {Const.Colors.COLOR_GREEN, Const.Colors.COLOR_YELLOW, Const.Colors.COLOR_BLUE};
        int[] borders = {R.drawable.selector_gridview_item_image_border_green,
                R.drawable.selector_gridview_item_image_border_yellow, R.drawable.selector_gridview_item_image_border_blue};
        for (int i = 0; i < positions.length; i++) {
            item.setBorderColor(positions[i]);
            // In two-pane mode a checked item gets a solid colour. In single-pane mode a checked
            // item gets the matching border selector, identified by the resource id it was created
            // from.
            item.setTwoPane(true);
            item.setChecked(true);
            assertEquals(Color.parseColor(colours[i]), background(item));

            item.setTwoPane(false);
            item.setChecked(true);
            assertEquals(borders[i], shadowOf(item.getBackground()).getCreatedFromResId());
        }
        // Toggling unchecks the item, and the unchecked background is white.
        item.toggle();
        assertEquals(Color.WHITE, background(item));
    }

    @Test
    public void squareImageIsAsTallAsItIsWide() {
        SquareImageView image = new SquareImageView(app);
        // Width is exactly 200 and height may be up to 500. The view reports 200 for both, taking
        // its height from its width.
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(200, image.getMeasuredWidth());
        assertEquals(200, image.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedImageClipsItsCorners() {
        RoundedImageView image = new RoundedImageView(app);
        // FIT_XY stretches the one-colour drawable over the whole 100x100 view, so any pixel that
        // is not red comes from the rounding.
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.setScaleType(RoundedImageView.ScaleType.FIT_XY);
        image.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));

        // The centre and the middle of the top edge lie inside the rounded shape, while the corner
        // pixels (0,0) and (99,99) fall outside it.
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        assertEquals(Color.RED, drawn.getPixel(50, 0));
        assertNotEquals(Color.RED, drawn.getPixel(0, 0));
        assertNotEquals(Color.RED, drawn.getPixel(99, 99));
    }
}
