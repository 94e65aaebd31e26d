/*
 * Downloads a PDF and shows it as a vertical stack of page images. onCreate reads the url and file
 * name extras, then loadData shows the progress dialog and runs saveFile on a new thread, writing
 * under the external storage root plus PROJECT_DIR. Back on the main thread, the dialog closes.
 * Then either showPages renders each page into an ImageView appended to lytPdfPages, or a failure
 * toast appears. The file name is also the toolbar title, and the up arrow finishes the screen.
 */
package com.ixronix.cprofile.activity.general;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.utility.AppUtility;
import com.ixronix.cprofile.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "url" extra into the app folder as "filename" and shows its pages one under another.
 */
public class PdfViewerActivity extends AppCompatActivity {
    private Activity mActivity;
    private Toolbar toolbar;
    private LinearLayout lytPdfPages;
    private CustomProgressDialog progressDialog;
    private String url, fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVar();
        initView();
        initToolBar();
        loadData();
    }

    private void initVar() {
        mActivity = this;
        progressDialog = new CustomProgressDialog(mActivity);
        url = getIntent().getStringExtra(AppConstants.INTENT_KEY_URL);
        fileName = getIntent().getStringExtra(AppConstants.INTENT_KEY_FILE_NAME);
    }

    private void initView() {
        setContentView(R.layout.activity_pdf_viewer);
        lytPdfPages = findViewById(R.id.lytPdfPages);
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(fileName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void loadData() {
        progressDialog.showDialog(getString(R.string.msg_loading), true);
        // The external storage root and PROJECT_DIR are joined as plain strings, and an existing
        // file with this name is overwritten by the new download.
        final File file = new File(Environment.getExternalStorageDirectory() + AppConstants.PROJECT_DIR, fileName);
        // Network and file work run off the main thread, where Android refuses network calls; the
        // result comes back through runOnUiThread because views may only change there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isSaved = saveFile(file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismissDialog();
                        if (isSaved) {
                            showPages(file);
                        } else {
                            AppUtility.getInstance().showCustomToast(mActivity, getString(R.string.msg_pdf_failed));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only after the whole body has been written; any IOException, from connecting,
     * reading or writing, gives false.
     */
    private boolean saveFile(File file) {
        try {
            // Creates the project folder when absent; the return value is ignored, so an existing
            // folder is fine.
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.close();
            input.close();
            connection.disconnect();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showPages(File file) {
        try {
            // The renderer reads the saved file through a read-only descriptor, which it closes
            // when the renderer is closed.
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Twice the page's point size, so the text stays sharp on dense screens.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // Example: an A4 page of 595 by 842 points becomes a 1190 by 1684 bitmap, about 8
                // MB at four bytes per pixel. It is filled white so areas the page leaves
                // unpainted do not show as transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Each page is closed before the next openPage, because the renderer allows only
                // one open page at a time.
                page.close();
                ImageView imageView = new ImageView(mActivity);
                // Keeps each page's aspect ratio when the image is scaled to the layout width.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                lytPdfPages.addView(imageView);
            }
            renderer.close();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.getInstance().showCustomToast(mActivity, getString(R.string.msg_pdf_failed));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
