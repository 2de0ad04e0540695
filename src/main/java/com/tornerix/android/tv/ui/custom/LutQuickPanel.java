package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.google.android.material.textview.MaterialTextView;

import unnamed.DisplayUtil;
import unnamed.KeywordCheck;
import unnamed.LutEntry;
import unnamed.LutResult;
import unnamed.PlayerController;
import unnamed.PlayerHolder;
import unnamed.Prefs;

/**
 * The quick panel of colour LUTs beside the video: the imported LUT files (files/lut) and the
 * .cube files of the directory the user chose ("lut_user_tree"), one row each. A picked file of the
 * directory is copied to files/lut first; the picked name is kept as "lut_selected" and the
 * callback applies it.
 */
public class LutQuickPanel extends FrameLayout {
    public final LinearLayout list;
    public final ArrayList luts = new ArrayList();
    // The files of the chosen directory by name.
    public final HashMap<String, Uri> documents = new HashMap<>();
    public PlayerController controller;
    public PlayerHolder holder;
    public Runnable callback;
    public boolean closing;
    public boolean shown;
    // The row clicked last and when, to tell a double click (favourite toggle) from a pick.
    public String lastClickId;
    public long lastClickTime;
    // Told after the favourites changed.
    public Runnable onChange;

    public LutQuickPanel(Context context) {
        this(context, null);
    }

    public LutQuickPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC101010);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Reads the directory again; force also when the list is already filled.
    public void reload(boolean force) {
        if (!force && !luts.isEmpty() && !KeywordCheck.stale) return;
        KeywordCheck.stale = false;
        String tree = Prefs.getString("lut_user_tree", "");
        ArrayList names = new ArrayList();
        documents.clear();
        File[] local = localDir(getContext()).listFiles();
        if (local != null) for (File file : local) names.add(file.getName());
        if (!TextUtils.isEmpty(tree)) {
            Uri uri = Uri.parse(tree);
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            try (Cursor cursor = getContext().getContentResolver().query(children, new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
                    if (!lower.endsWith(".cube") || names.contains(name)) continue;
                    names.add(name);
                    documents.put(name, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(1)));
                }
            } catch (RuntimeException ignored) {
                // A directory whose grant was revoked reads as empty.
            }
        }
        setLuts(names);
    }

    public void setLuts(ArrayList names) {
        luts.clear();
        luts.addAll(names);
        refresh(false);
    }

    // Draws the rows; the selected LUT is marked.
    public void refresh(boolean focus) {
        list.removeAllViews();
        String selected = Prefs.getString("lut_selected", "");
        for (Object item : luts) {
            String name = String.valueOf(item);
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setPadding(24, 16, 24, 16);
            row.setFocusable(true);
            row.setTextColor(name.equals(selected) ? 0xFF26A69A : 0xFFFFFFFF);
            row.setOnClickListener(view -> {
                if (documents.containsKey(name)) copy(documents.get(name), new File(localDir(getContext()), name));
                Prefs.put(name, "lut_selected");
                refresh(false);
                if (callback != null) callback.run();
            });
            list.addView(row);
        }
        if (focus && list.getChildCount() > 0) list.getChildAt(0).requestFocus();
    }

    // Picks a LUT (null is the original picture), as a click on its row does.
    public void apply(LutEntry entry) {
        String name = entry == null ? "" : entry.id;
        if (documents.containsKey(name)) copy(documents.get(name), new File(localDir(getContext()), name));
        Prefs.put(name, "lut_selected");
        refresh(false);
        if (callback != null) callback.run();
    }

    // Shows an imported LUT in the list and picks it.
    public void select(LutResult result) {
        reload(false);
        apply(new LutEntry(result.name));
    }

    // A row for a LUT list; the caller sets its layout and padding.
    public MaterialTextView createItemView(int paddingDp, int textSizeSp, boolean bold) {
        MaterialTextView view = new MaterialTextView(getContext());
        int padding = DisplayUtil.dp(paddingDp);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }

    // A focused row is white on teal, the LUT in use teal, the rest white.
    public static void styleItem(MaterialTextView view, boolean selected, boolean focused) {
        view.setBackgroundColor(focused ? 0xFF26A69A : 0x00000000);
        view.setTextColor(focused ? 0xFFFFFFFF : (selected ? 0xFF26A69A : 0xFFFFFFFF));
    }

    // The imported LUT files.
    public static File localDir(Context context) {
        File dir = new File(context.getFilesDir(), "lut");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public void copy(Uri uri, File target) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        } catch (Exception ignored) {
            // A file that cannot be read is left out; applying it then uses no LUT.
        }
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        closing = !shown;
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) reload(false);
    }
}
