/*
 * Builds its layout in code: a padded horizontal row of icon, weighted title and hidden "more"
 * text, above a one-pixel divider pinned to the bottom. setIcon loads bitmaps on a shared pool and
 * posts them to the main thread, where a result is dropped if its URL no longer matches iconUrl.
 * onClick tries the stored package's launch intent first and the link second.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

import unnamed.AppInfoUtil;
import unnamed.HttpClient;
import unnamed.Logger;

/**
 * One row of the tools list: icon (loaded from its URL off the main thread, the placeholder kept on
 * failure), title, an optional "more" text and a bottom divider. A click opens the tool's app when it
 * is installed, else its link.
 */
public class CustomToolItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Shared by every row, so at most two icons download at once while the rest wait in the pool's
     * queue.
     */
    private static final ExecutorService ICON_LOADER = Executors.newFixedThreadPool(2);
    /**
     * Views may only be touched on the main thread, so loaded bitmaps are handed over through this
     * handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView moreView;
    private final View dividerView;
    /**
     * The URL this row last asked for; reusing the row for another tool changes it, so a download
     * that finishes later for the old URL is ignored.
     */
    private String iconUrl;
    private String packageName;
    private String link;

    public CustomToolItemView(Context context) {
        this(context, null);
    }

    public CustomToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = AppInfoUtil.dpToPx(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.ic_app_default);
        int iconSize = AppInfoUtil.dpToPx(context, 40);
        row.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        titleView.setTextSize(16);
        titleView.setPadding(pad, 0, pad, 0);
        // A width of 0 with weight 1 lets the title take whatever space the icon and the more text
        // leave.
        row.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        moreView.setVisibility(GONE);
        row.addView(moreView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dividerView = new View(context);
        dividerView.setBackgroundColor(Color.LTGRAY);
        // One pixel high, and ALIGN_PARENT_BOTTOM places it along the bottom edge of the row.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dividerView, dividerParams);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMoreText(boolean show, String text) {
        moreView.setText(text);
        moreView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLink(String packageName, String link) {
        this.packageName = packageName;
        this.link = link;
    }

    /** Shows the placeholder, then the icon at url once it has loaded (if this row still wants it). */
    public void setIcon(final String url) {
        iconUrl = url;
        // Showing the placeholder first keeps a reused row from showing the previous tool's icon
        // while the new one loads.
        iconView.setImageResource(R.mipmap.ic_app_default);
        ICON_LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // If setIcon was called again in the meantime, this bitmap no longer
                            // matches and is dropped.
                            if (url.equals(iconUrl)) {
                                iconView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            Response response = HttpClient.OK_HTTP.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A failed status and a body that cannot be decoded both give null, which leaves
                // the placeholder in place.
                return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Logger.log(Logger.TAG, "icon " + url + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // With no package name, or when the package has no launch intent, the link is opened
        // instead.
        if (!TextUtils.isEmpty(packageName)) {
            intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        getContext().startActivity(intent);
    }
}
