/*
 * Downloads and shows a remote PDF from the "webUrl" intent extra. RemotePDFViewPager fetches the
 * file and reports back through this activity's DownloadFile.Listener methods. onSuccess builds a
 * PDFPagerAdapter from the downloaded file, attaches it, and puts the pager in the root layout.
 * onDestroy closes the adapter.
 */
package com.dordavex.johnschneider;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfViwerActivity extends AppCompatActivity implements DownloadFile.Listener {
    RemotePDFViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viwer);

        root = (LinearLayout) findViewById(R.id.remote_pdf_root);

        // If the extra is absent, url is null and is passed to the pager as is.
        String url = getIntent().getStringExtra("webUrl");
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        new RemotePDFViewPager(this, url, this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is built from the file name taken from the local destinationPath, not from
        // the remote url.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(destinationPath));
        remotePDFViewPager.setAdapter(adapter);

        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are only logged, and the screen is left as it was.
        Log.e("pro", "" + e.getMessage());
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        Log.e("pro", "" + progress);
    }

    public void updateLayout() {
        // Clears whatever root holds before the pager is added, full width and with height
        // wrapping its content.
        root.removeAllViewsInLayout();

        root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null unless onSuccess ran, so the check avoids closing when the download
        // never finished.
        if (adapter != null)
            adapter.close();
    }
}
