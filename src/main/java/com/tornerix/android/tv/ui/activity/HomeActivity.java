package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lanmo.android.lab.R;

import unnamed.ActivityHomeBinding;
import unnamed.BaseActivity;

/**
 * The launcher screen: home pages in a pager (0: the VOD home, 1: settings) chosen from the bottom
 * navigation. Another screen opens a page by the "nav_position" extra.
 */
public class HomeActivity extends BaseActivity {
    // Request code of the permission requests made from home.
    public static final int REQUEST_CODE = 1001;

    // How many home screens were created in this process.
    public static int count;

    public boolean landscape;

    public ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count++;
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        landscape = getResources().getConfiguration().screenWidthDp > getResources().getConfiguration().screenHeightDp;
        binding.navigation.setOnItemSelectedListener(this::onNavigationItemSelected);
        switchTab(getIntent().getIntExtra("nav_position", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchTab(intent.getIntExtra("nav_position", 0));
    }

    // Shows the page at position, and marks its item in the navigation.
    public void switchTab(int position) {
        int id = position == 1 ? R.id.setting : R.id.vod;
        if (binding.navigation.getSelectedItemId() != id) binding.navigation.setSelectedItemId(id);
        else showPage(position);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        showPage(item.getItemId() == R.id.setting ? 1 : 0);
        return true;
    }

    private void showPage(int position) {
        if (binding.pager.getAdapter() != null && position < binding.pager.getAdapter().getCount()) {
            binding.pager.setCurrentItem(position, false);
        }
    }
}
