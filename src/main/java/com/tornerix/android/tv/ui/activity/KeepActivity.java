package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.bean.Keep;

import unnamed.ActivityHistoryBinding;
import unnamed.BaseActivity;
import unnamed.ItemWorker;
import unnamed.KeepAdapter;

/**
 * The favourites: a click opens the title (loading its config first when it belongs to another);
 * in delete mode (long press) a click removes the favourite.
 */
public class KeepActivity extends BaseActivity {
    // Request code of the requests made from the favourites screen.
    public static final int REQUEST_CODE = 1003;

    public ActivityHistoryBinding binding;

    public KeepAdapter adapter;

    // Takes a removed favourite off the list.
    public ItemWorker worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new KeepAdapter(this);
        worker = new ItemWorker(item -> adapter.remove((Keep) item));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setItems(Keep.getAll());
    }
}
