// Stand-in for the media-picker SDK's com.stark.picselect.utils.a (its media loader): lists the
// pictures (type 1) or videos (type 2) on shared storage, newest first. With no MediaStore
// provider to ask, it walks the storage tree, skipping hidden files and folders.
package com.stark.picselect.utils;

import android.content.Context;
import android.os.Environment;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stark.common.basic.utils.MediaUtil;

public class a {

    private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    public static List<SelectMediaEntity> a(Context context, int type) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), type == 2 ? VIDEO_EXTS : IMAGE_EXTS, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        List<SelectMediaEntity> list = new ArrayList<>();
        for (File file : files) {
            long duration = type == 2 ? MediaUtil.getDuration(file.getPath()) : 0;
            list.add(new SelectMediaEntity(file.getPath(), file.getName(), duration));
        }
        return list;
    }

    private static void collect(File dir, List<String> exts, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, exts, out);
            } else {
                String name = child.getName();
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && exts.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    out.add(child);
                }
            }
        }
    }
}
