/*
 * Downloads a resource from a URL by reading the whole stream into memory in 1024-byte chunks.
 * downloadPictureToLocal then writes the collected bytes to a file path in one write, while
 * downloadPicture returns them to the caller. Both methods print and swallow malformed-URL and I/O
 * errors instead of throwing them, and main runs one download with a fixed URL and path.
 */
package com.melrerel.mc.ui.activities;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownLoadUtil {
    public static void main(String[] args) {
        String url_img = "http://203.0.113.10:10080/group3/M00/17/D4/rBHDsl8X1g2AfQaVAACBNJsowpg254.jpg!c240x240.jpg";
        String path = "d:/img/pic_test.jpg";
        downloadPictureToLocal(url_img , path);
    }
    // 传入图片url，把图片下载到本地
    public static void downloadPictureToLocal(String urlList, String path) {
        URL url = null;
        try {
            url = new URL(urlList);
            // Both streams are opened by try-with-resources, and the output file is created or
            // truncated before any byte is read.
            try (DataInputStream dataInputStream = new DataInputStream(url.openStream());
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(path))) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, and the loop stops on any count that is not
            // positive.
            while ((length = dataInputStream.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // 写入流，保存图片到本地
            fileOutputStream.write(output.toByteArray());
            dataInputStream.close();
            fileOutputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 传入图片url，获取到字节流
    public static byte[] downloadPicture(String urlList) {
        // Stays null if the URL is malformed or any read fails, so callers must handle a null
        // return.
        byte[] imageBytes = null;
        URL url = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            url = new URL(urlList);
            try (DataInputStream dataInputStream = new DataInputStream(url.openStream())) {

            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = dataInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer,0,length);
            }
            dataInputStream.close();
            }
            // Runs only after the stream has been read to the end without an exception.
            imageBytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageBytes;
    }
}
