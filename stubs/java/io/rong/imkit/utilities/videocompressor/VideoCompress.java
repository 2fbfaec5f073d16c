// Stand-in for RongCloud IMKit's VideoCompress (not served by Maven). It does not re-encode: it copies the video
// to the destination on a worker thread and reports start, progress and success/failure on the main thread.
package io.rong.imkit.utilities.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideo(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                long total = Math.max(1, in.available()), done = 0;
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    float percent = 100f * (done += n) / total;
                    main.post(() -> listener.onProgress(Math.min(100f, percent)));
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(listener::onFail);
            }
        }).start();
    }
}
