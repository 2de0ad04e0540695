/*
 * Shows one folder of a site on its own screen: start packs the key and the Result, as JSON, into
 * the intent, and onCreate reads them back and adds a FolderFragment for the first type. Back
 * unwinds that fragment's inner pages before closing.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;

import unnamed.BaseActivity;
import unnamed.FolderFragment;

/**
 * A folder title of a site opened on its own screen: its items as a category page, with folders
 * inside it opening over it. Back closes the innermost folder first.
 */
public class FolderActivity extends BaseActivity {

    public static void start(BaseActivity activity, String key, Result result) {
        Intent intent = new Intent(activity, FolderActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", App.instance.gson.toJson(result));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The id lets the fragment be added to this frame and found again on back.
        root.setId(R.id.folder);
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            Result result = Result.fromJson(getIntent().getStringExtra("result"));
            // With no types there is nothing to show, so the screen closes at once.
            if (result.getTypes().isEmpty()) {
                finish();
                return;
            }
            FolderFragment fragment = FolderFragment.createFolder(getIntent().getStringExtra("key"), result.getTypes().get(0), 4);
            getSupportFragmentManager().beginTransaction().add(R.id.folder, fragment).commit();
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FolderFragment fragment = (FolderFragment) getSupportFragmentManager().findFragmentById(R.id.folder);
                // Each back pops one child page; only at the folder's root does the screen close.
                if (fragment != null && fragment.hasBackStack()) fragment.getChildFragmentManager().popBackStack();
                else finish();
            }
        });
    }
}
