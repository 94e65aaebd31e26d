package com.ixronix.cprofile.activity.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ixronix.cprofile.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    @Test
    public void keepsFetchedDocumentUnderItsName() throws Exception {
        final byte[] body = "%PDF-1.4 not a real document".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/doc.pdf", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            Intent intent = new Intent()
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/doc.pdf")
                    .putExtra("filename", "report.pdf");
            PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
            assertEquals("report.pdf", activity.getSupportActionBar().getTitle());

            // The fetch runs on its own thread; the result comes back through the main looper.
            long deadline = System.currentTimeMillis() + 10000;
            while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/.CP", "report.pdf");
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            // The bytes are no PDF (nor can Robolectric render one): a toast, not a crash.
            assertEquals(activity.getString(R.string.msg_pdf_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
