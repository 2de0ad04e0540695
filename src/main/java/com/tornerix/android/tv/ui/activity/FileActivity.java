package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.ActionConsumer;
import unnamed.BaseActivity;
import unnamed.FileListAdapter;
import unnamed.StoragePermissionFragment;

/**
 * The file manager: browses shared storage from its root. Folders open in place and back goes up
 * a level; a picked file is returned to the caller. With "select_dir" the first row returns the
 * folder shown; with "read_mode" documents and images open in the web reader.
 */
public class FileActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1002;

    public boolean readerMode;
    public File root;
    public FileListAdapter adapter;
    public TextView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        readerMode = getIntent().getBooleanExtra("read_mode", false);
        root = Environment.getExternalStorageDirectory();
        pathView = findViewById(R.id.path);
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(this);
        adapter.showCurrentDir = getIntent().getBooleanExtra("select_dir", false);
        list.setAdapter(adapter);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                File current = adapter.currentDir;
                File parent = current == null ? null : current.getParentFile();
                if (current != null && !current.equals(root) && parent != null) openFolder(parent);
                else finish();
            }
        });
        // The listing starts once storage access is answered (ActionConsumer 7 opens the root).
        StoragePermissionFragment.request(this, getSupportFragmentManager(), new ActionConsumer(this, 7));
    }

    // Shows dir: folders first, then files, each by name; hidden entries are left out.
    public final void openFolder(File dir) {
        File[] entries = dir.listFiles();
        ArrayList<File> files = new ArrayList<>();
        if (entries != null) {
            for (File file : entries) if (!file.getName().startsWith(".")) files.add(file);
        }
        files.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().toLowerCase(Locale.ROOT).compareTo(b.getName().toLowerCase(Locale.ROOT)));
        adapter.currentDir = dir;
        adapter.files.clear();
        adapter.files.addAll(files);
        adapter.startIndex = 0;
        adapter.endIndex = files.size() + (adapter.showCurrentDir ? 1 : 0);
        adapter.notifyDataSetChanged();
        pathView.setText(dir.getAbsolutePath());
    }
}
