package com.quameza.security.components.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.quameza.security.components.view.InstallerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

import unnamed.HttpClient;
import unnamed.Logger;

/**
 * Downloads the APK named by the "url" extra into the app's files on a worker thread, hands it to
 * InstallerActivity (which passes it to the system installer through the FileProvider) and stops.
 */
public class DownloadApkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new DownloadRunnable(intent.getStringExtra("url"), startId)).start();
        return START_NOT_STICKY;
    }

    /** One download on its worker thread; the service stops when it is done. */
    class DownloadRunnable implements Runnable {

        private final String url;
        private final int startId;

        DownloadRunnable(String url, int startId) {
            this.url = url;
            this.startId = startId;
        }

        @Override
        public void run() {
            download(url);
            stopSelf(startId);
        }
    }

    /** Saves the file under the URL's last path segment and opens the installer on it. */
    void download(String url) {
        File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
        try {
            Response response = HttpClient.OK_HTTP.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            Logger.e(Logger.TAG, "download failed: " + e.getMessage());
            file.delete();
            return;
        }
        startActivity(new Intent(this, InstallerActivity.class).setData(Uri.fromFile(file))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
