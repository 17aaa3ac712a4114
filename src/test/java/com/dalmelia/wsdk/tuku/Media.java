/*
 * Answers MediaStore queries in tests from two static row lists, which install clears before it
 * registers the provider under MediaStore's authority. addImage writes a real JPEG and appends its
 * row, addVideo appends a row only, and insert appends a row for each inserted image. query
 * returns one list, chosen by the URI path and optionally filtered to a single file path.
 */
package com.dalmelia.wsdk.tuku;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's MediaStore in tests: a provider under its authority that lists the pictures and
 * videos a test adds, newest last, as the system's does.
 */
public class Media extends ContentProvider {

    /**
     * Each row is {id, path, date added in seconds as a string, orientation}, in the order of
     * COLUMNS. The lists are static, so they outlive a test until install clears them.
     */
    public static final List<Object[]> images = new ArrayList<>();
    static final List<Object[]> videos = new ArrayList<>();
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.Images.ImageColumns.ORIENTATION};

    public static void install() {
        images.clear();
        videos.clear();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a w x h JPEG of one colour at path and lists it as an image added at seconds.
     */
    public static String addImage(String path, int w, int h, long seconds) throws Exception {
        new File(path).getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Ids run 1, 2, and so on in insertion order; for example, the third image gets id 3.
        images.add(new Object[]{images.size() + 1, path, String.valueOf(seconds), 0});
        return path;
    }

    public static void addVideo(String path, long seconds) {
        videos.add(new Object[]{videos.size() + 1, path, String.valueOf(seconds), 0});
    }

    /**
     * MediaStore's insertImage for a file: the platform decodes it with ImageDecoder, which
     * Robolectric cannot do for files, so the file is checked and its row inserted directly.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class InsertImage {
        /**
         * A missing file throws FileNotFoundException, as the platform does. Otherwise the row
         * goes through the resolver to insert below, and the resulting URI is returned as a
         * string.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description)
                throws FileNotFoundException {
            if (!new File(imagePath).isFile()) {
                throw new FileNotFoundException(imagePath);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, imagePath);
            values.put(MediaStore.MediaColumns.TITLE, name);
            return String.valueOf(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // A URI whose path contains "video" reads the video rows, and every other URI reads the
        // image rows. Projection, selection text and sort order are ignored.
        for (Object[] row : uri.getPath().contains("video") ? videos : images) {
            // A non-null args is taken as one path to match: args {"/sdcard/a.jpg"} returns only
            // that file's row.
            if (args == null || args[0].equals(row[1])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert lands in the images list whatever the URI, with date "0". The appended
        // number equals the new row's id: the second row gives .../2.
        images.add(new Object[]{images.size() + 1, values.getAsString(MediaStore.MediaColumns.DATA), "0", 0});
        return Uri.withAppendedPath(uri, String.valueOf(images.size()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
