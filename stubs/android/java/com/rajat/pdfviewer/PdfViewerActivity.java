/*
 * Stand-in for the PDF viewer library's PdfViewerActivity (com.rajat.pdfviewer), which no
 * registry this build uses serves. It is a plain screen that shows the file's title and address;
 * it neither downloads nor renders the file. Only the members the app calls are here.
 */
package com.rajat.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a PDF's title and address, as given by launchPdfFromUrl.
 */
public class PdfViewerActivity extends Activity {

    public static final String FILE_URL = "pdf_file_url";
    public static final String FILE_TITLE = "pdf_file_title";
    public static final String FILE_DIRECTORY = "pdf_file_directory";
    public static final String ENABLE_FILE_DOWNLOAD = "enable_download";

    /**
     * The library's static entry point, reached from Java as PdfViewerActivity.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * The intent that opens the viewer on the PDF at the given address.
         */
        public Intent launchPdfFromUrl(Context context, String pdfUrl, String pdfTitle, String directoryName, boolean enableDownload) {
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra(FILE_URL, pdfUrl);
            intent.putExtra(FILE_TITLE, pdfTitle);
            intent.putExtra(FILE_DIRECTORY, directoryName);
            intent.putExtra(ENABLE_FILE_DOWNLOAD, enableDownload);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(FILE_TITLE);
        setTitle(title);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setText(title);
        TextView urlView = new TextView(this);
        urlView.setText(getIntent().getStringExtra(FILE_URL));
        layout.addView(titleView);
        layout.addView(urlView);
        setContentView(layout);
    }
}
