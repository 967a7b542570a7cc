/*
 * Shows a chat screen whose header text comes from the "title" query parameter of the launching
 * intent's data URI, falling back to a fixed label when the URI or the parameter is absent.
 */
package io.rong.imkit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

public class IMChatActivity extends FragmentActivity {
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        Uri uri = getIntent().getData();
        String title = null;
        if (uri != null) {
            title = uri.getQueryParameter("title");
        }
        // The fallback covers both a missing data URI and a URI without a "title" parameter.
        tvTitle.setText(title == null ? "会话" : title);
    }

    /**
     * Takes a View so it can serve as a click handler; it simply closes this screen.
     */
    public void back(View view) {
        finish();
    }

}
