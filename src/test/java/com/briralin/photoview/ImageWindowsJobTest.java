package com.briralin.photoview;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.Ui;
import com.briralin.doorwindowb.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.joy.imageselector.ImageSelectorActivity;

import static com.briralin.doorwindowb.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ImageWindowsJobTest extends AppTestBase {

    @Test
    public void pickedImageShownInTheViewerAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        GridImageView grid = (GridImageView) feedback.findViewById(R.id.gridImageView);
        grid.getChildAt(0).performClick();
        Ui.result(feedback, open(ImageSelectorActivity.class));
        assertEquals(2, grid.getChildCount());
        assertEquals(1, grid.getImageUrls().size());

        grid.getChildAt(0).performClick();
        ImageWindows viewer = open(ImageWindows.class);
        assertNotNull(((ImageView) viewer.findViewById(viewer.IMAGEVIEW_ID)).getDrawable());
        ViewGroup root = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        Button delete = (Button) root.getChildAt(2);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Ui.result(feedback, viewer);
        assertEquals(1, grid.getChildCount());
        assertNull(grid.getImageUrls());
    }
}
