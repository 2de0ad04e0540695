package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmo.android.lab.R;

import unnamed.BaseActivity;
import unnamed.SearchFragment;

/**
 * The search screen: the search page, and over it the result page of a keyword. Started again
 * while open, it searches the new keyword.
 */
public class SearchActivity extends BaseActivity {
    // A keyword sent to the open screen; the search page takes it and clears it.
    public final MutableLiveData<String> keyword = new MutableLiveData<>();

    public static void start(Activity activity, String keyword, String pic, String wallPic) {
        start(activity, keyword, null, pic, wallPic);
    }

    // siteKey limits the search to that site; pic and wallPic stand in for missing pictures.
    public static void start(Activity activity, String keyword, String siteKey, String pic, String wallPic) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("keyword", keyword == null ? "" : keyword);
        intent.putExtra("siteKey", siteKey);
        intent.putExtra("pic", pic);
        intent.putExtra("wallPic", wallPic);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState != null) return;
        Bundle args = new Bundle();
        args.putString("keyword", getIntent().getStringExtra("keyword") == null ? "" : getIntent().getStringExtra("keyword"));
        args.putString("siteKey", getIntent().getStringExtra("siteKey"));
        args.putString("pic", getIntent().getStringExtra("pic"));
        args.putString("wallPic", getIntent().getStringExtra("wallPic"));
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, SearchFragment.class.getSimpleName()).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Back on the search page, which then searches the new keyword.
        getSupportFragmentManager().popBackStackImmediate();
        keyword.setValue(intent.getStringExtra("keyword"));
    }
}
