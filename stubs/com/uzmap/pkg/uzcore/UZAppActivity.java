package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the script engine's Activity (the engine is a host program that no registry
 * serves). Its window holds the views that modules insert, it keeps each script that a module
 * runs in a window/frame, and it hands an activity result to the module that started it.
 */
public class UZAppActivity extends Activity {

    public RelativeLayout window;
    /** Scripts run through execScript, as "winName/frameName: script". */
    public final List<String> scripts = new CopyOnWriteArrayList<>();
    private final SparseArray<UZModule> resultModules = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UZUtility.setRoots(getFilesDir());
        window = new RelativeLayout(this);
        setContentView(window);
    }

    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        resultModules.put(requestCode, module);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UZModule module = resultModules.get(requestCode);
        if (module != null) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
