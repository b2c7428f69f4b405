/*
 * Holds shared Uri and path fields, a success and error callback type for file results, and a
 * helper that reads a file path from a content provider's "_data" column.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public final class CameraFileUtils {
  public static Uri contentUri;
  public static String filePath;

  /**
   * Receives either the resulting File or the failure. CompressCallbackAdapter forwards
   * compression results to it.
   */
  public static abstract class FileCallback {
     public abstract void onError(Throwable throwable);

     public abstract void onSuccess(File file);
  }

  // Returns the "_data" column of the first matching row, or null when nothing matches.
  public static final String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
    String path;
    Cursor cursor = null;
    try {
      String[] projection = {"_data"};
      ContentResolver contentResolver = context.getContentResolver();
      cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
      } else {
        return null;
      }
      return path;
    } finally {
        if (cursor != null) {
            cursor.close();
        }
    }
  }
}
