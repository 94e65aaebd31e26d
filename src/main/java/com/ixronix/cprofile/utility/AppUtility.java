/*
 * Screen helpers shared by the app. A lazily created instance starts a screen, applies a slide
 * transition or shows a short toast. Static methods show a snackbar or a data-source popup, set
 * bottom padding in dp, share a chart or several images through a chooser, and build file names
 * and the chart folder path. Sizes given in dp go through dpToPx, and both share methods take
 * fresh names from buildFileName.
 */
package com.ixronix.cprofile.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.ixronix.cprofile.data.constant.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AppUtility {
    private static AppUtility appUtility;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static AppUtility getInstance() {
        if (appUtility == null) {
            appUtility = new AppUtility();
        }
        return appUtility;
    }

    /**
     * With finishCurrent true, the calling screen is finished right after the target starts, so
     * back will not return to it.
     */
    public void invokeActivity(Activity activity, Class<?> target, boolean finishCurrent) {
        activity.startActivity(new Intent(activity, target));
        if (finishCurrent) {
            activity.finish();
        }
    }

    /**
     * Replaces the default transition of the screen change just started or finished: the new
     * screen slides in from the left and the old one slides out to the right.
     */
    public void invokeLeftToRightActivityAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void showCustomToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBarMsg(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows the bold title with the source text under it in a window over parent; a touch outside
     * or on the window closes it.
     */
    public static void showDataSourceWindow(Activity activity, View parent, String title, String source) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        // The bold span is set before the source is appended and is exclusive at both ends, so
        // only the title is bold.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("\n\n").append(source);
        TextView textView = new TextView(activity);
        // For example, 16 dp at density 2.0 gives 32 px on each side.
        int padding = dpToPx(activity, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        // Focusable, so the window takes touches; together with outside touch enabled, a tap
        // outside it dismisses it.
        final PopupWindow window = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Centered on the window that holds parent; parent only supplies that window, not the
        // position.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static void setPaddingBottom(View view, int bottomDp) {
        // Only the bottom padding changes, and the other three sides are kept; for example, 8 dp
        // at density 3 gives 24 px.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dpToPx(view.getContext(), bottomDp));
    }

    /**
     * Saves the bitmap as a PNG in the app's cache and offers it to a share chooser through the
     * app's FileProvider.
     */
    public static void shareChart(Activity activity, Bitmap bitmap) {
        // Each share writes a newly named PNG into the cache folder rather than reusing one file.
        File file = new File(activity.getCacheDir(), buildFileName() + ".png");
        // The stream closes automatically; if writing fails, nothing is shared. The quality value
        // is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // FileProvider only builds this URI when the authority, package name plus ".fileprovider",
        // matches a declared provider that exposes the cache folder; otherwise it throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shares the image files at the given paths, with the titles one per line as text. A file
     * that cannot be read is left out.
     */
    public static void shareImages(Activity activity, ArrayList<String> images, ArrayList<String> titles) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : images) {
            try {
                // Inserts each file into the media store under a fresh name; a null URI is
                // skipped, so the shared list may be shorter than images.
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, buildFileName(), null);
                if (uri != null) {
                    uris.add(Uri.parse(uri));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        StringBuilder text = new StringBuilder();
        for (String title : titles) {
            // Each title ends with a newline, so the titles "A" and "B" give "A\nB\n".
            text.append(title).append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * A new name on every call (no extension), so charts saved in one loop do not overwrite each
     * other.
     */
    public static String buildFileName() {
        // For example, "chart_" then the milliseconds, an underscore and the nanosecond counter;
        // two calls in the same millisecond still differ through the nanosecond part.
        return "chart_" + System.currentTimeMillis() + "_" + System.nanoTime();
    }

    /**
     * The folder chart images are saved in; saveToPath(name, AppConstants.PROJECT_DIR) writes there.
     */
    public static String buildFolderPath() {
        // Plain string concatenation: no separator is added between the storage root and
        // PROJECT_DIR.
        return Environment.getExternalStorageDirectory() + AppConstants.PROJECT_DIR;
    }

    private static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: for example, 16 dp at density 1.5 gives 24 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
