/*
 * Tests the image grid on the feedback screen together with the ImageWindows viewer. An image is
 * added through the grid's add slot, then opened in the viewer and deleted, and the deletion
 * returns to the grid through the activity result. The grid is also measured to check its cell
 * sizes. A second test opens the viewer with no extras and with a resource image.
 */
package com.briralin.photoview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.FeedbackActivity;

import org.junit.Test;

import static com.briralin.doorwindowb.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ImageWindowsJobTest extends AppTestBase {

    @Test
    public void pickedImageShownInTheViewerAndDeleted() throws Exception {
        grant();
        login();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        GridImageView grid = (GridImageView) feedback.findViewById(R.id.gridImageView);
        // Child 0 is the add slot. One pick leaves two children, the image and the slot, and one
        // URL.
        grid.getChildAt(0).performClick();
        pick(feedback);
        assertEquals(2, grid.getChildCount());
        assertEquals(1, grid.getImageUrls().size());
        // The grid is measured at an exact width of 1080 with an unspecified height. Each cell's
        // width must equal the grid's height, so cells are square and lie in one row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        assertEquals(grid.getMeasuredHeight(), grid.getChildAt(0).getMeasuredWidth());
        assertEquals(grid.getMeasuredHeight(), grid.getChildAt(1).getMeasuredWidth());

        grid.getChildAt(0).performClick();
        ImageWindows viewer = open(ImageWindows.class);
        assertNotNull(((ImageView) viewer.findViewById(viewer.IMAGEVIEW_ID)).getDrawable());
        ViewGroup root = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The delete button is the third child of the viewer's root layout.
        Button delete = (Button) root.getChildAt(2);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        result(feedback, viewer);
        assertEquals(1, grid.getChildCount());
        // After deletion the grid is back to the add slot alone, and getImageUrls() returns null
        // rather than an empty list.
        assertNull(grid.getImageUrls());
    }

    @Test
    public void viewerWithoutImagesOpensAndAResourceImageShowsNoProgress() throws Exception {
        // Opening the viewer without any extras must not fail.
        start(ImageWindows.class);
        // A viewer given a drawable resource id must hide its progress bar.
        ImageWindows viewer = start(ImageWindows.class, new Intent().putExtra(ImageWindows.RES_ID, android.R.drawable.ic_menu_add));
        assertEquals(View.GONE, viewer.findViewById(viewer.PROGRESSBAR_ID).getVisibility());
    }
}
