package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lanmo.android.lab.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHomeBinding;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ChromeState;
import unnamed.DispatchConsumer;
import unnamed.EventDispatcher;
import unnamed.EventType;
import unnamed.HomeCallback;
import unnamed.HomePagerAdapter;
import unnamed.LayoutChangeDispatcher;
import unnamed.PlayerPerformanceEvent;
import unnamed.Prefs;
import unnamed.RunnableTask;
import unnamed.WallConfigFactory;
import unnamed.WallRepository;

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

    // The chrome of the home screen: system bars and insets for the mode a page asks for.
    public HomeCallback homeCallback;

    // The home pages: 0 the VOD home, 1 the settings.
    public HomePagerAdapter pagerAdapter;

    // Placeholders for the art of the built-in walls 10 to 19, one colour each (after their names).
    private static final int[] PRESET_COLORS = {0xFF1E2226, 0xFF5E6E5A, 0xFF3C2A5E, 0xFF8E5A6A, 0xFF1F3358, 0xFF1E3D33, 0xFF121218, 0xFF8A5A24, 0xFF141B3A, 0xFFB4641E};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count++;
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ChromeState chrome = ChromeState.of(getHomeChrome(), "normal");
        homeCallback = new HomeCallback(this, chrome.mode);
        homeCallback.apply(chrome);
        landscape = getResources().getConfiguration().screenWidthDp > getResources().getConfiguration().screenHeightDp;
        binding.pager.setAdapter(pagerAdapter = new HomePagerAdapter(getSupportFragmentManager()));
        binding.navigation.setOnItemSelectedListener(this::onNavigationItemSelected);
        binding.getRoot().addOnLayoutChangeListener(new LayoutChangeDispatcher(this, 1));
        switchTab(getIntent().getIntExtra("nav_position", 0));
        setWall();
        EventDispatcher.getDefault().register(this);
        // A screen made again (after a rotation) does not take its intent twice.
        if (savedInstanceState == null) checkAction(getIntent());
    }

    // Back goes first to the page shown: a page that uses it (a folder's page, web history) keeps home open.
    @Override
    public void onBackPressed() {
        if (((BaseFragment) pagerAdapter.getItem(binding.pager.getCurrentItem())).onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
    }

    // A wall chosen in the settings (WALL), or a wall config loaded (COMMON), shows at once.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(PlayerPerformanceEvent event) {
        if (event.type == EventType.WALL || event.type == EventType.COMMON) setWall();
    }

    // The wall behind the pages: a built-in one, else the image the wall config loaded, if any.
    public void setWall() {
        int wall = WallRepository.getWall();
        File file = WallConfigFactory.file();
        Drawable drawable = WallRepository.isPresetWall(wall) ? new ColorDrawable(PRESET_COLORS[wall - WallRepository.FIRST_PRESET]) : file.exists() ? Drawable.createFromPath(file.getPath()) : null;
        binding.wallImage.setImageDrawable(drawable);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.getRoot().post(new RunnableTask(this, 21));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchTab(intent.getIntExtra("nav_position", 0));
        checkAction(intent);
    }

    // A viewed address plays, or loads as a config when it is a playlist (DispatchConsumer kind 4).
    private void checkAction(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) new DispatchConsumer(this, intent, 4).accept(null);
    }

    // The chrome home starts with: the user's stored startup chrome when that option is on, else
    // the normal mode.
    public static JsonObject getHomeChrome() {
        JsonObject chrome = new JsonObject();
        if (Prefs.getBoolean("web_home_startup_user_chrome", false)) {
            try {
                chrome = JsonParser.parseString(Prefs.getString("web_home_startup_chrome", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                // Blank or broken text keeps the empty chrome.
            }
        }
        if (!chrome.has("mode")) chrome.addProperty("mode", "normal");
        return chrome;
    }

    // Applies a chrome config such as {"mode":"normal"}; what it leaves out keeps the current mode.
    public void applyChrome(JsonObject config) {
        homeCallback.apply(ChromeState.of(config, homeCallback.mode));
    }

    // Brings home back to its plain screen: the navigation shown again.
    public void prepareHome() {
        binding.navigation.setVisibility(View.VISIBLE);
    }

    // Shows the page at position, and marks its item in the navigation.
    public void switchTab(int position) {
        int id = position == 1 ? R.id.setting : R.id.vod;
        if (binding.navigation.getSelectedItemId() != id) binding.navigation.setSelectedItemId(id);
        else showPage(position);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        // Live TV is a screen of its own; its navigation leads back here.
        if (item.getItemId() == R.id.live) {
            startActivity(new Intent(this, LiveActivity.class));
            return false;
        }
        showPage(item.getItemId() == R.id.setting ? 1 : 0);
        return true;
    }

    private void showPage(int position) {
        if (binding.pager.getAdapter() != null && position < binding.pager.getAdapter().getCount()) {
            binding.pager.setCurrentItem(position, false);
        }
    }
}
