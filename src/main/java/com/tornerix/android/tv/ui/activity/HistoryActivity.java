package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.bean.History;

import unnamed.ActivityHistoryBinding;
import unnamed.BaseActivity;
import unnamed.HistoryAdapter;
import unnamed.ItemWorker;

/**
 * The watch history of the current config, newest first: a click plays on where the title stood;
 * in delete mode (long press) a click deletes the record.
 */
public class HistoryActivity extends BaseActivity {
    // Request code of the requests made from the history screen.
    public static final int MODE = 1002;

    public ActivityHistoryBinding binding;

    public HistoryAdapter adapter;

    // Takes a deleted record off the list.
    public ItemWorker worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new HistoryAdapter(this);
        worker = new ItemWorker(item -> adapter.remove((History) item));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
    }

    // The records change while another screen plays: the list is read again on return.
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setItems(History.get(), true);
    }
}
