/*
 * Background thread that fetches a URL over HTTP, joins the response lines into one string and
 * hands it to a listener, or reports an error if anything fails. setmListner must run before
 * start(), since run() reads both fields.
 */
package app.com.qproject.framework.Utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloaderThread extends Thread {

    private FileDownloadListner mListner;
    private String mUrl;

    public void setmListner(FileDownloadListner mListner, String url) {
        this.mListner = mListner;
        this.mUrl = url;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(mUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Only connecting is bounded, at one minute; no read timeout is set here.
            httpURLConnection.setConnectTimeout(1 * 60 * 1000);
            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String inputLine;
            // readLine strips line breaks and none are added back, so a body of "a", newline, "b"
            // arrives as "ab".
            while ((inputLine = bufferedReader.readLine()) != null)
                sb.append(inputLine);
            bufferedReader.close();
        } catch (Exception e) {
            Log.d("MyTag", e.toString());
            if (mListner != null) {
                mListner.onFileDownloadError();
            }
            return;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // Both callbacks run on this worker thread, not the UI thread.
        if (mListner != null) {
            mListner.onFileDownloadCompleted(sb.toString());
        }
    }


    public interface FileDownloadListner {
        public void onFileDownloadCompleted(String filecontent);

        public void onFileDownloadError();
    }
}
