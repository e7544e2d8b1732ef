/*
 * Scales a bitmap by its aspect ratio, looks up the file path behind a content URI through
 * MediaStore, and saves a bitmap as a JPEG file. The three static methods are independent and keep
 * no state between calls.
 */
package com.rennolia.client.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class MyImageManager {


    public static Bitmap getResizedBitmap(Bitmap image, int MAX_SIZE) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;

        int main_width;
        int main_height;

        // With MAX_SIZE 800: 4000x2000 (ratio 2.0) becomes 1200x600, 1600x1200 becomes 800x600,
        // 1200x1600 becomes 600x800 and 1000x2500 becomes 480x1200. A square image takes the third
        // branch and becomes 800x800, and small images are scaled up as well.
        if(bitmapRatio >= 1.9)
        {
            main_width = (int) (MAX_SIZE*1.5);
            main_height = (int) (main_width/bitmapRatio);
        }
        else if (bitmapRatio > 1) {
            main_width = MAX_SIZE;
            main_height = (int) (MAX_SIZE / bitmapRatio);
        }
        else if(bitmapRatio > 0.5) {
            main_height = MAX_SIZE;
            main_width = (int) (MAX_SIZE*bitmapRatio);
        }
        else{
            main_height = (int) (MAX_SIZE*1.5);
            main_width = (int) (main_height*bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, main_width, main_height, true);
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread, so a call from the main thread
        // blocks it.
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        // Only the DATA value of the first row is returned.
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }


    public static File getFileFromBitmap(Bitmap img) {
        // The name is the current time in milliseconds with no extension, so two calls in the same
        // millisecond write the same file.
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + Calendar.getInstance()
                .getTimeInMillis());

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        img.compress(Bitmap.CompressFormat.JPEG, 60 /*quality*/, bos);
        byte[] bitmapData = bos.toByteArray();

        //write the bytes in file
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (Exception e) {
          // Any I/O or permission failure yields null instead of a file.
          return null;
        }

        return file;
    }
}
