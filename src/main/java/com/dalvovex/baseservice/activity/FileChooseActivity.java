/*
 * Lets the user browse external storage and pick a file. showDir fills mFiles and the list adapter
 * in the same order, so a clicked position indexes mFiles directly. Folder clicks descend, back
 * climbs one level until the root, where it cancels. A file click returns its path and name as a
 * JSON string.
 */
package com.dalvovex.baseservice.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvovex.baseservice.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件选择：从外部存储开始列出文件夹和文件，点文件夹进入，返回键回到上一级，
 * 点文件后以 file_result（{"path":完整路径,"name":文件名}）返回。
 */
public class FileChooseActivity extends ListActivity {

    /**
     * The starting folder; back pressed here cancels instead of going up.
     */
    private File mRootDir;
    private File mCurrentDir;
    private final List<File> mFiles = new ArrayList<>();
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_choose_main_activity);
        mTitle = findViewById(R.id.base_title);
        mRootDir = Environment.getExternalStorageDirectory();
        showDir(mRootDir);
    }

    private void showDir(File dir) {
        mCurrentDir = dir;
        mTitle.setText(dir.getAbsolutePath());
        mFiles.clear();
        // listFiles gives null for an unreadable folder, which then shows as an empty list.
        File[] files = dir.listFiles();
        if (files != null) {
            // 文件夹在前，再按名字排序
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            mFiles.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            // The trailing "/" marks folders, since the list shows only text.
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = mFiles.get(position);
        if (file.isDirectory()) {
            showDir(file);
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("path", file.getAbsolutePath());
            result.put("name", file.getName());
            setResult(RESULT_OK, new Intent().putExtra("file_result", result.toString()));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrentDir.equals(mRootDir)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Climbs one level; equals in the check above compares paths, so this stops at the
            // root.
            showDir(mCurrentDir.getParentFile());
        }
    }
}
