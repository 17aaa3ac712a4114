/*
 * A single shared instance that loads image or video rows from MediaStore, groups them by folder
 * and tracks a selection under a limit. loadLocalImages or loadLocalVideos must run first: each
 * one replaces the full list, the filtered list, the folder map, the sorted folder list and the
 * per-folder counts. Every position-based call indexes the filtered list. Selection works in two
 * stages: selectImageByPath edits a temporary list, notifyDataSetChanged commits it to
 * selectedPath, and clearTmp rolls the temporary list back to what was committed.
 */
package com.dalmelia.wsdk.tuku.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectImageService {

    /**
     * Created eagerly when the class loads, so every caller shares this one instance and all its
     * lists.
     */
    private final static SelectImageService instance = new SelectImageService();

    private SelectImageService() {
    }

    public static SelectImageService getInstance() {
        return instance;
    }

    /**
     * Holds every entry from the last load, in reverse cursor order. setFilter rebuilds
     * filterImagesList from this list.
     */
    private ArrayList<LocalImageInfo> imagesList = new ArrayList<LocalImageInfo>();
    /**
     * getAllLocalImages returns this list, and every position-based method indexes into it, so
     * positions refer to this list rather than imagesList.
     */
    private List<LocalImageInfo> filterImagesList = new ArrayList<LocalImageInfo>();

    /**
     * 当前已选图片（临时选择）
     */
    private List<String> tmpSelectedImagesList = new ArrayList<String>();

    /**
     * 文件夹列表及文件夹对应的图片
     */
    private ArrayList<String> directoryList = new ArrayList<String>();
    private Map<String, String> directoryMap = new HashMap<String, String>();
    private String filter;
    /**
     * Null until a load runs. getDirectoryPicturesCountByKey reads it when the key is not empty.
     */
    private Map<String, Integer> directoryPicturesCountMap;

    /**
     * 已选图片列表
     */
    private List<String> selectedPath = new ArrayList<String>();

    /**
     * 最大选择张数
     */
    private int maxSelectNumber = 0;

    /**
     * The default is 0, which makes canAdd false, so nothing can be selected until this is set
     * above 0.
     */
    public void setMaxSelectNumber(int maxSelectNumber) {
        this.maxSelectNumber = maxSelectNumber;
    }

    public int getMaxSelectNumber() {
        return maxSelectNumber;
    }

    /**
     * 加载本地图片
     *
     * @param context context
     */
    public void loadLocalImages(final Context context) {
        // Queries all external images with no selection and no sort order, reading only the id,
        // file path and date-added columns.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor =
                contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                }, null, null, null);

        ArrayList<LocalImageInfo> imageInfos = new ArrayList<LocalImageInfo>();
        // New maps are assigned instead of clearing the old ones, so maps returned earlier by
        // getDirectoryMap keep their old contents.
        directoryMap = new HashMap<String, String>();
        directoryPicturesCountMap = new HashMap<String, Integer>();
        // If the cursor is null, the new maps and lists stay empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // DATE_ADDED is parsed from its string form as seconds; LocalImageInfo converts it
                // to milliseconds.
                LocalImageInfo localImageInfo = new LocalImageInfo(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)), Long.valueOf(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))));

                String folder = localImageInfo.getPath().substring(0, localImageInfo.getPath().lastIndexOf("/"));
                // Later rows overwrite earlier ones, so each folder keeps the last path seen.
                directoryMap.put(folder, localImageInfo.getPath());
                // The first row in a folder stores 1, and each later row adds 1.
                if (directoryPicturesCountMap.get(folder) == null) {
                    directoryPicturesCountMap.put(folder, 1);
                } else {
                    directoryPicturesCountMap.put(folder, 1 + directoryPicturesCountMap.get(folder));
                }

                imageInfos.add(localImageInfo);
            }
            cursor.close();
        }

        directoryList = new ArrayList<String>();
        Log.e("map", directoryPicturesCountMap.toString());
        // Map keys are unique, so each folder appears once. HashMap order is arbitrary until the
        // sort below.
        for (String key : directoryMap.keySet()) {
            directoryList.add(key);
        }

        Collections.sort(directoryList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String left = o1.substring(o1.lastIndexOf("/") + 1, o1.length()).toLowerCase();
                String right = o2.substring(o2.lastIndexOf("/") + 1, o2.length()).toLowerCase();
                if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
                    if (left.charAt(0) > right.charAt(0)) {
                        return 1;
                    } else if (left.charAt(0) == right.charAt(0)) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (TextUtils.isEmpty(left)) {
                        if (TextUtils.isEmpty(right)) {
                            return 0;
                        }
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        // Reversing makes the last row the cursor returned come first, and getFirstImagePath
        // returns that entry.
        Collections.reverse(imageInfos);
        // Both lists are refilled in place, so a new load drops any earlier filter and
        // filterImagesList again holds every entry.
        imagesList.clear();
        imagesList.addAll(imageInfos);
        filterImagesList.clear();
        filterImagesList.addAll(imageInfos);
    }

    /**
     * 加载本地视频
     *
     * @param context context
     */
    public void loadLocalVideos(final Context context) {
        // Works like loadLocalImages but reads the video table. It writes the same fields, so
        // loading videos replaces any loaded images and their folders.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor =
                contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_ADDED,
                }, null, null, null);

        ArrayList<LocalImageInfo> imageInfos = new ArrayList<LocalImageInfo>();
        directoryMap = new HashMap<String, String>();
        directoryPicturesCountMap = new HashMap<String, Integer>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalImageInfo localImageInfo = new LocalImageInfo(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)), Long.valueOf(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))));
                String folder = localImageInfo.getPath().substring(0, localImageInfo.getPath().lastIndexOf("/"));
                directoryMap.put(folder, localImageInfo.getPath());
                if (directoryPicturesCountMap.get(folder) == null) {
                    directoryPicturesCountMap.put(folder, 1);
                } else {
                    directoryPicturesCountMap.put(folder, 1 + directoryPicturesCountMap.get(folder));
                }
                imageInfos.add(localImageInfo);
            }
            cursor.close();
        }

        directoryList = new ArrayList<String>();
        Log.e("map", directoryPicturesCountMap.toString());
        for (String key : directoryMap.keySet()) {
            directoryList.add(key);
        }

        Collections.sort(directoryList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String left = o1.substring(o1.lastIndexOf("/") + 1, o1.length()).toLowerCase();
                String right = o2.substring(o2.lastIndexOf("/") + 1, o2.length()).toLowerCase();
                if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
                    if (left.charAt(0) > right.charAt(0)) {
                        return 1;
                    } else if (left.charAt(0) == right.charAt(0)) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (TextUtils.isEmpty(left)) {
                        if (TextUtils.isEmpty(right)) {
                            return 0;
                        }
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        // Uses the same reverse and refill as the image load, for the same reasons.
        Collections.reverse(imageInfos);
        imagesList.clear();
        imagesList.addAll(imageInfos);
        filterImagesList.clear();
        filterImagesList.addAll(imageInfos);
    }

    /**
     * 获取当前过滤后的图片列表
     *
     * @return
     */
    public List<LocalImageInfo> getAllLocalImages() {
        return filterImagesList;
    }

    /**
     * 设置文件夹过滤
     * @param filter
     */
    public void setFilter(String filter) {
        this.filter = filter;

        // 执行过滤操作
        if (TextUtils.isEmpty(filter)) {

            // A null or empty filter restores the full list and returns before
            // notifyDataSetChanged, so pending temporary picks are not committed.
            filterImagesList.clear();
            filterImagesList.addAll(imagesList);

            return;
        }
        this.filterImagesList.clear();
        for (LocalImageInfo localImageInfo : imagesList) {
            if (localImageInfo.getPath().startsWith(filter)) {
                if (localImageInfo.getPath().replace(filter, "").split("/").length == 2) {
                    this.filterImagesList.add(localImageInfo);
                }
            }
        }

        // Filtering by a non-empty folder also commits the temporary selection into selectedPath.
        this.notifyDataSetChanged();
    }

    /**
     * 用临时选择更新已选图片列表
     */
    public void notifyDataSetChanged() {
        // selectedPath becomes a copy of the temporary list. clearTmp then copies it back, so both
        // lists end up equal.
        this.selectedPath.clear();
        this.selectedPath.addAll(this.tmpSelectedImagesList);

        this.clearTmp();
    }

    public void setNetImagesList(List<String> netImagesList) {

        // Appends to both lists with no duplicate or limit check. canAdd then compares that larger
        // count with maxSelectNumber.
        this.selectedPath.addAll(netImagesList);
        this.tmpSelectedImagesList.addAll(netImagesList);
    }


    /**
     * 获取已选图片列表
     * @return
     */
    public List<String> getSelectedImagesPaths() {
        return this.selectedPath;
    }

    /**
     * 选取或取消选取图片
     *
     * @param path path
     */
    public boolean selectImageByPath(String path) {

        // A selected path is removed and the call returns false. An unselected path is added and
        // returns true only while below the limit. With a limit of 3 and three paths picked, a
        // fourth path returns false and is not added.
        if (this.isImageSelected(path)) {
            this.tmpSelectedImagesList.remove(path);
        } else if (this.canAdd()) {

            // 选中图片
            this.tmpSelectedImagesList.add(path);
            return true;
        }

        return false;
    }

    /**
     * 是否已选中
     *
     * @param path path
     */
    public boolean isImageSelected(String path) {
        // Checks the temporary list, so uncommitted picks count as selected.
        return this.tmpSelectedImagesList.contains(path);
    }

    public boolean isImageSelected(int position) {
        // The position indexes filterImagesList, so it must fit the current filtered view.
        return this.isImageSelected(filterImagesList.get(position).getPath());
    }


    /**
     * 将临时选择重置为已选图片列表
     */
    public void clearTmp() {
        // Throws away uncommitted changes by copying selectedPath back into the temporary list.
        this.tmpSelectedImagesList.clear();
        this.tmpSelectedImagesList.addAll(selectedPath);
    }

    /**
     * 是否可以继续选择
     *
     * @return
     */
    public boolean canAdd() {
        // Counts the temporary list. For example, a limit of 9 with 9 picked returns false.
        return this.tmpSelectedImagesList.size() < this.maxSelectNumber;
    }

    /**
     * 通过索引获取文件
     *
     * @param position position
     * @return
     */
    public LocalImageInfo getImageInfoAt(int position) {
        return filterImagesList.get(position);
    }

    /**
     * 清空所有列表
     */
    public void clear() {
        // Empties only these four lists. The folder list, folder map and counts stay as loaded.
        this.imagesList.clear();
        this.selectedPath.clear();
        this.filterImagesList.clear();
        this.tmpSelectedImagesList.clear();
    }

    /**
     * 获取首张图片
     *
     * @return
     */
    public String getFirstImagePath() {
        // Returns an empty string before any load or when the load found nothing. Otherwise it
        // returns the first entry after the reverse.
        if (imagesList == null || imagesList.size() < 1) {
            return "";
        }

        return imagesList.get(0).getPath();
    }

    public ArrayList<String> getDirectoryList() {
        return directoryList;
    }

    public Map<String, String> getDirectoryMap() {
        return directoryMap;
    }

    public int getSelectedImagesSize() {
        // Counts the temporary list, which includes uncommitted picks.
        return tmpSelectedImagesList.size();
    }

    /**
     * 添加拍照的图片
     *
     * @param cameraImagePath cameraImagePath
     */
    public void addCameraImage(String cameraImagePath) {
        // Goes straight into the committed list and skips the limit. The temporary list gets it
        // only through clearTmp; a commit before that copies the temporary list over selectedPath
        // and drops it.
        selectedPath.add(cameraImagePath);
    }

    /**
     * 清除其他的图片（替换）
     *
     * @param imageList imageList
     */
    public void clearAndAddImageList(List<String> imageList) {
        // Replaces the committed selection, then syncs the temporary list to it.
        selectedPath.clear();
        selectedPath.addAll(imageList);
        clearTmp();
    }

    /**
     * 清除其他的图片（替换）
     *
     * @param imagePath imagePath
     */
    public void clearAndAddImage(String imagePath) {
        List<String> imageList = new ArrayList<String>();
        // Wraps the single path so it follows the same replace-and-sync steps as a list.
        imageList.add(imagePath);

        clearAndAddImageList(imageList);
    }

    /**
     * 选择指定索引
     *
     * @param position position
     */
    public boolean selectImageByPosition(int position) {
        // Looks up the path in filterImagesList, then toggles it through selectImageByPath with
        // the same limit rules.
        return this.selectImageByPath(this.filterImagesList.get(position).getPath());
    }

    public String getResultImageInfoAt(int position) {
        // The position indexes the temporary selection, not the media lists.
        return tmpSelectedImagesList.get(position);
    }

    /**
     * 移除已选择
     *
     * @param position position
     */
    public void removeFromResult(int position) {
        // Removes by index through the int overload, not by value as selectImageByPath does. The
        // change stays temporary until committed.
        tmpSelectedImagesList.remove(position);
    }

    /**
     * 根据key获取文件夹下图片数量（key为空时 获取所有）
     * @param key
     * @return
     */
    public int getDirectoryPicturesCountByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return imagesList.size();
        } else {
            return directoryPicturesCountMap.get(key);
        }
    }
}
