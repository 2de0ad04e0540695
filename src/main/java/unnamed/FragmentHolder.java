/*
 * A single RecyclerView adapter serves about two dozen different lists. Each constructor fixes a
 * viewType number that picks the kind: danmaku, episode page ranges, filters, flags, live EPG
 * sources and lines, programs, local sites, a path tree, LUT choices, parses, player buttons,
 * quick results, search keywords, backup files, cast, posters, stills, tracks and category types.
 * items holds each kind's data and owner its controller, and every method casts them to the types
 * its kind expects, so calling a kind-specific helper on the wrong kind throws ClassCastException.
 * onCreateViewHolder builds the row views for the current kind, and onBindViewHolderItem fills
 * them and attaches listener objects that carry the item and a mode number. Helpers such as
 * moveButton, toggleButtonVisible and focusAt change the list, persist it through preferences and
 * then restore focus. Kind 10 swaps the two fields: items holds the dialog and owner holds the
 * tree rows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lanmo.android.lab.R;

import java.time.Instant;
import java.time.ZoneId;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class FragmentHolder extends RecyclerAdapter {
    /**
     * Kind of list this adapter serves, fixed by the constructor. Every switch in the class
     * dispatches on it, and onCreateViewHolder uses it instead of its own viewType parameter,
     * except for kind 13.
     */
    public final int viewType;
    /**
     * Row data, cast at each use to what the kind expects: usually a List or ArrayList, a Channel
     * for kind 7, and the PathSelectorDialog for kind 10.
     */
    public Object items;
    /**
     * The controller object passed to the constructor; for kind 10 it is the list of tree rows,
     * which getItemCount counts and bind indexes.
     */
    public final Object owner;

    /**
     * Kind 16: the "keyword" preference holds a JSON array of strings, parsed with Gson into the
     * items list. An empty preference skips parsing and starts with a fresh empty list. The
     * fragment receives the resulting count at once through setSuggestionsVisible.
     */
    public FragmentHolder(SearchFragment searchFragment) {
        this.viewType = 16;
        this.owner = searchFragment;
        Type keywordType = GsonTypes.TYPE;
        // TypeToken.getParameterized builds the runtime List<String> type, since parsing against
        // plain List.class would lose the element type. The preference is read once for the empty
        // test and again for parsing.
        List<String> arrayList = Prefs.getString("keyword", "").isEmpty() ? new ArrayList<>() : (List) App.instance.gson.fromJson(Prefs.getString("keyword", ""), TypeToken.getParameterized(List.class, String.class).getType());
        this.items = arrayList;
        searchFragment.setSuggestionsVisible(arrayList.size());
    }

    /**
     * Asks for focus only on a view the user could reach: non-null, shown (it and all ancestors
     * visible and attached), enabled and focusable. The && chain stops at the first false, so
     * requestFocus is never called on a hidden or disabled view. The result tells whether focus
     * was actually taken, which lets focusAt chain several calls as fallbacks.
     */
    public static boolean requestFocusIfVisible(View view) {
        return view != null && view.isShown() && view.isEnabled() && view.isFocusable() && view.requestFocus();
    }

    /**
     * Rounded box with 8dp corners and a stroke whose width is given in dp and converted with the
     * display density. For example, strokeWidth 2 on a density-1.5 screen gives a 3px border. Only
     * kind 2 rows use it.
     */
    public static GradientDrawable createRoundedBox(Context context, int color, int strokeColor, int strokeWidth) {
        GradientDrawable e = TextUtil.solidDrawable(color);
        e.setCornerRadius(dpToPixels(context, 8));
        e.setStroke(dpToPixels(context, strokeWidth), strokeColor);
        return e;
    }

    /**
     * Box with 7dp corners whose border is 2dp when strokeColor is -1, the int form of opaque
     * white (0xFFFFFFFF), and 1dp for any other color. Kind 1 passes -1 only for its focused
     * state, so focused rows get the thicker border.
     */
    public static GradientDrawable createStrokeDrawable(int fillColor, int strokeColor, Context context) {
        GradientDrawable e = TextUtil.solidDrawable(fillColor);
        e.setCornerRadius(dipToPx(context, 7));
        e.setStroke(dipToPx(context, strokeColor == -1 ? 2 : 1), strokeColor);
        return e;
    }

    /**
     * Splits totalCount items into labelled pages for the episode group row. rangeStart and
     * rangeEnd form the half-open index range [start, end) into the forward list in both
     * directions; reverse only flips the label text. The page whose range contains selectedIndex
     * is marked selected. A zero or negative total gives an empty list.
     */
    public static ArrayList buildPageRanges(int totalCount, int selectedIndex, boolean reverse) {
        int i;
        ArrayList pageItems = new ArrayList();
        if (totalCount <= 0) {
            return pageItems;
        }

        // Page size grows with the total count
        if (totalCount <= 60) {
            i = 20;
        } else if (totalCount > 2500) {
            i = 300;
        } else if (totalCount > 1500) {
            i = 200;
        } else if (totalCount > 1000) {
            i = 150;
        } else if (totalCount > 500) {
            i = 100;
        } else if (totalCount > 300) {
            i = 50;
        } else {
            i = 40;
        }

        // Float division then ceil, so a partial last page still counts: 130 items with page size
        // 40 give ceil(3.25) = 4 pages.
        int pageCount = (int) Math.ceil((float) totalCount / (float) i);

        for (int page = 0; page < pageCount; page++) {
            int startIndex = page * i;
            // The last page is cut at totalCount, so with 130 items the pages are [0,40), [40,80),
            // [80,120) and [120,130).
            int endIndex = Math.min(startIndex + i, totalCount);

            int rangeStart, rangeEnd, displayStart, displayEnd;

            // Reverse labels count down from totalCount. With 130 items the first page reads
            // "130-91" (130-0 and 130-40+1) and the last reads "10-1", while the index ranges stay
            // the forward ones.
            if (reverse) {
                displayStart = totalCount - startIndex;
                displayEnd = totalCount - endIndex + 1;
                rangeStart = startIndex;
                rangeEnd = endIndex;
            } else {
                // Forward labels are 1-based and inclusive: [0,40) reads "1-40" and [120,130)
                // reads "121-130".
                displayStart = startIndex + 1;
                displayEnd = endIndex;
                rangeStart = startIndex;
                rangeEnd = endIndex;
            }

            String label;
            int maxDisplay = Math.max(displayStart, displayEnd);
            int minDisplay = Math.min(displayStart, displayEnd);

            // A page holding one item gets a single number instead of "n-n". With 41 items and
            // page size 20, the last page [40,41) reads "41" forward and "1" reversed.
            if (maxDisplay == minDisplay) {
                label = String.valueOf(displayStart);
            } else {
                label = displayStart + "-" + displayEnd;
            }

            PageItem pageItem = new PageItem(label, rangeStart, rangeEnd);
            // Half-open test, the same as the range itself: selectedIndex 40 belongs to [40,80),
            // not to [0,40). An index outside every range leaves all pages unselected at this
            // point.
            pageItem.selected = selectedIndex >= rangeStart && selectedIndex < rangeEnd;
            pageItems.add(pageItem);
        }

        // If no page is selected, select the first one
        if (pageItems.stream().noneMatch(new FilterPredicate2(14))) {
            ((PageItem) pageItems.get(0)).selected = true;
        }

        // Indexing page 0 in the fallback works because totalCount > 0 guarantees at least one
        // page.
        return pageItems;
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel: 7dp at density 1.5 is
     * 10.5, which rounds to 11. createStrokeDrawable uses it.
     */
    public static int dipToPx(Context context, int dip) {
        return Math.round(context.getResources().getDisplayMetrics().density * dip);
    }

    /**
     * Gives the same result as dipToPx for the same input; createRoundedBox uses this one.
     */
    public static int dpToPixels(Context context, int dp) {
        return (int) Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Kind 14: moves the button at position by offset (a negative offset goes toward index 0),
     * saves the new order, updates the rows and restores focus. offset+position is clamped into
     * [0, size-1], so moving the first row up or the last row down lands on the same index and
     * returns without saving or notifying.
     */
    public void moveButton(int offset, int position, int childId) {
        ArrayList retryArray = (ArrayList) this.items;
        // -1 is the value RecyclerView uses for NO_POSITION; such a call changes nothing.
        if (position == -1) {
            return;
        }
        int newPosition = Math.max(0, Math.min(retryArray.size() - 1, offset + position));
        if (position == newPosition) {
            return;
        }
        // Remove-then-insert shifts every row between the two indices by one, which is exactly
        // what notifyItemMoved reports to RecyclerView.
        retryArray.add(newPosition, (LabelledKey) retryArray.remove(position));
        // The order is saved as the label list from getKeys right after the list changes, before
        // any view update.
        ListStore.saveOrder(getKeys());
        notifyItemMoved(position, newPosition);
        // Bind derives each row's up/down enabled state from its position, so a bare move would
        // leave those states stale. This rebinds the whole span: moving 3 to 5 rebinds positions
        // 3, 4 and 5.
        notifyItemRangeChanged(Math.min(position, newPosition), Math.abs(position - newPosition) + 1);
        scrollAndFocus(newPosition, childId);
        // owner must be a PlayerButtonConfigDialog. Its prefsHelper callback, when set, runs last,
        // after the save and the focus request.
        PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) this.owner;
        ChangeListener2 listener = dialog.prefsHelper;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * Kind 17: refills items with the backup files in ViewFinder.backupDir(), keeps those
     * BackupUtil accepts, sorts them with MultiComparator(20) and returns the count.
     * File.listFiles returns null when the directory is missing or cannot be read. That case is
     * treated as empty, so the method returns 0 instead of throwing.
     */
    public int loadFileList() {
        ArrayList files = (ArrayList) this.items;
        files.clear();
        File[] listFiles = ViewFinder.backupDir().listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        }
        for (File file : listFiles) {
            if (BackupUtil.isBackupFile(file)) {
                files.add(file);
            }
        }
        if (!files.isEmpty()) {
            files.sort(new MultiComparator(20));
        }
        notifyDataSetChanged();
        return files.size();
    }

    /**
     * Kind 6: rebuilds the EPG list. Index 0 is the empty string, which bind shows as the
     * default-source label with edit and delete hidden. The stored URLs follow in stored order.
     * The contains check drops duplicates and any stored empty string, so the default entry stays
     * unique.
     */
    public void loadKeywords() {
        ArrayList keywords = (ArrayList) this.items;
        keywords.clear();
        keywords.add("");
        ArrayList historyKeywords = (ArrayList) EpgPreferences.getUrls();
        Iterator it = historyKeywords.iterator();
        while (it.hasNext()) {
            String keyword = (String) it.next();
            if (!keywords.contains(keyword)) {
                keywords.add(keyword);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Kind 14: puts focus inside the row at position. When the row is laid out, it tries the view
     * with childId, then the visibility button, then the binding's down and up buttons, and
     * finally the RecyclerView itself. The fallbacks cover a requested button that is no longer
     * enabled, for example after a move to the top disables one of the move buttons.
     */
    public void focusAt(int position, int childId, boolean highlight) {
        PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) this.owner;
        // findViewHolderForAdapterPosition returns null for a row that is not currently laid out.
        // instanceof is false on null, so an off-screen row falls through to the scroll branch.
        RecyclerHolder holder2 = (RecyclerHolder) ((RecyclerView) dialog.binding.name).findViewHolderForAdapterPosition(position);
        if (holder2 instanceof PlayerButtonHolder) {
            PlayerButtonHolder buttonHolder = (PlayerButtonHolder) holder2;
            View v = ((PlayerButtonHolder) holder2).itemView;
            DanmakuSettingsBinding playerButtonBinding = buttonHolder.binding;
            View childView = v.findViewById(childId);
            if (requestFocusIfVisible(childView) || requestFocusIfVisible((AppCompatImageButton) playerButtonBinding.visible) || requestFocusIfVisible((MaterialButton) playerButtonBinding.down) || requestFocusIfVisible((MaterialButton) playerButtonBinding.up)) {
                return;
            }
            ((RecyclerView) dialog.binding.name).requestFocus();
            return;
        }
        // Without highlight, an off-screen row is left alone. With it, the list is scrolled to the
        // row and ScrollRunnable is posted with mode 1, queued on the list's message queue instead
        // of running now.
        if (!highlight) {
            return;
        }
        // scrollToPositionWithOffset with the top padding lines the row up with the padded top
        // edge. Other layout managers only get scrollToPosition, which leaves placement to them.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) dialog.binding.name).getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, ((RecyclerView) dialog.binding.name).getPaddingTop());
        } else {
            ((RecyclerView) dialog.binding.name).scrollToPosition(position);
        }
        ((RecyclerView) dialog.binding.name).post(new ScrollRunnable(this, position, childId, 1));
    }

    /**
     * Kind 22 class tabs: leaves exactly one Class selected. The index is clamped, so 9 on a
     * 5-item list selects index 4 and -2 selects index 0. An empty list is left untouched. Every
     * row rebinds because the previous selection's position is not tracked.
     */
    public void setSelectedIndex(int index) {
        ArrayList classes = (ArrayList) this.items;
        if (classes.isEmpty()) {
            return;
        }
        int clampedIndex = Math.max(0, Math.min(index, classes.size() - 1));
        Iterator it = classes.iterator();
        while (it.hasNext()) {
            ((com.tornerix.android.tv.bean.Class) it.next()).setSelected(false);
        }
        ((com.tornerix.android.tv.bean.Class) classes.get(clampedIndex)).setSelected(true);
        notifyItemRangeChanged(0, classes.size());
    }

    /**
     * Selects by identity (==), not equals, so only the very instance passed in becomes selected.
     * A PageItem that is not in the list deselects all of them. All rows rebind afterwards.
     */
    public void selectItem(PageItem pageItem) {
        ArrayList pageItems = (ArrayList) this.items;
        Iterator it = pageItems.iterator();
        while (it.hasNext()) {
            PageItem item = (PageItem) it.next();
            item.selected = (pageItem == item);
        }
        notifyItemRangeChanged(0, pageItems.size());
    }

    /**
     * Kind 5: marks flag as the chosen one. When flag is not in the list by equals, its flag value
     * is first overwritten with the first entry's, which needs a non-empty list. Each entry then
     * receives flag through setSelected(Flag), which sets its own state.
     */
    public void selectFlag(Flag flag) {
        ArrayList flags = (ArrayList) this.items;
        if (!flags.contains(flag)) {
            flag.setFlag(((Flag) flags.get(0)).getFlag());
        }
        Iterator it = flags.iterator();
        while (it.hasNext()) {
            ((Flag) it.next()).setSelected(flag);
        }
        notifyItemRangeChanged(0, flags.size());
    }

    /**
     * Kind 14: flips a button between shown and hidden. The hidden-label set is reloaded from
     * ListStore on each call, changed for this label and written back, so hides made from other
     * rows are kept. The row's LabelledKey is then replaced with one carrying the flipped enabled
     * flag.
     */
    public void toggleButtonVisible(int position, int childId) {
        PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) this.owner;
        ArrayList buttons = (ArrayList) this.items;
        // Positions outside the list, including -1, do nothing.
        if (position == -1 || position < 0 || position >= buttons.size()) {
            return;
        }
        LabelledKey item = (LabelledKey) buttons.get(position);
        boolean enabled = item.enabled;
        String label = item.label;
        boolean visibility = !enabled;
        HashSet hiddenKeys = ListStore.loadHidden();
        // enabled is the state before the toggle. A hidden button (enabled false) becomes visible
        // and leaves the set; a visible one becomes hidden and joins it. Being a set, repeated
        // adds are harmless.
        if (!enabled) {
            hiddenKeys.remove(label);
        } else {
            hiddenKeys.add(label);
        }
        Prefs.putString(ListStore.join(hiddenKeys), "player_button_hidden");
        // The new LabelledKey keeps the same label, so getItemId, which hashes the label, gives
        // the same id and the row rebinds in place.
        buttons.set(position, new LabelledKey(item.count, label, visibility));
        notifyItemChanged(position);
        // The summary refresh runs after the preference write and before focus is restored and the
        // prefsHelper callback runs.
        dialog.updateSummary();
        scrollAndFocus(position, childId);
        ChangeListener2 listener = dialog.prefsHelper;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * The cast in each branch must match what the constructor stored. Kind 7 counts the Channel's
     * URLs, kind 10 counts the tree rows held in owner, and every other kind counts items; a
     * mismatch throws ClassCastException.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: return ((ArrayList) items).size();
            case 1: return ((ArrayList) items).size();
            case 2: return ((ArrayList) items).size();
            case 3: return ((ArrayList) items).size();
            case 4: return ((List<?>) items).size();
            case 5: return ((ArrayList) items).size();
            case 6: return ((ArrayList) items).size();
            case 7: return ((Channel) items).getUrls().size();
            case 8: return ((ArrayList) items).size();
            case 9: return ((ArrayList) items).size();
            case 10: return ((List<?>) owner).size();
            case 11: return ((ArrayList) items).size();
            case 12: return ((ArrayList) items).size();
            case 13: return ((List<?>) items).size();
            case 14: return ((ArrayList) items).size();
            case 15: return ((ArrayList) items).size();
            case 16: return ((List<?>) items).size();
            case 17: return ((ArrayList) items).size();
            case 18: return ((ArrayList) items).size();
            case 19: return ((ArrayList) items).size();
            case 20: return ((ArrayList) items).size();
            case 21: return ((ArrayList) items).size();
            case 22: return ((ArrayList) items).size();
            default: return ((List<?>) items).size();
        }
    }

    /**
     * Only kind 14 gives real ids. Each button's label is hashed and masked with 0xFFFFFFFFL, so
     * the id is the hash read as an unsigned 32-bit number; a hash of -1 becomes 4294967295.
     * Because ids follow the label rather than the position, RecyclerView can track rows through
     * moveButton. Out-of-range positions return -1, which is RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 14: {
                ArrayList buttons = (ArrayList) this.items;
                if (position < 0 || position >= buttons.size()) {
                    return -1L;
                }
                return ((LabelledKey) buttons.get(position)).label.hashCode() & 0xFFFFFFFFL;
            }
            default: return super.getItemId(position);
        }
    }

    /**
     * Kind 13 reports type 0, which onCreateViewHolder maps to the dark parse layout; other kinds
     * defer to RecyclerAdapter.
     */
    @Override
    public int getItemViewType() {
        switch (viewType) {
            case 13: return 0;
            default: return super.getItemViewType();
        }
    }

    /**
     * Fills one row for the current kind. Each case casts holder and item to that kind's types, so
     * the holder must come from the matching onCreateViewHolder case. Listeners are created fresh
     * on each bind. They carry the item, the holder or the position, plus a number passed to the
     * shared listener class.
     */
    @Override
    public final void onBindViewHolderItem(RecyclerHolder holder, int position) {
        switch (viewType) {
            case 0: {
                DanmakuHolder specificHolder = (DanmakuHolder) holder;
                Danmaku danmaku = (Danmaku) ((ArrayList) this.items).get(position);
                LabelBinding binding = specificHolder.binding;
                binding.text.setText(danmaku.getName());
                binding.text.setSelected(danmaku.isSelected());
                break;
            }
            case 1: {
                DanmakuSearchHolder specificHolder = (DanmakuSearchHolder) holder;
                Danmaku danmaku = (Danmaku) ((ArrayList) this.items).get(position);
                int spacing = DanmakuSearchHolder.SPACING;
                MaterialTextView textView = specificHolder.textView;
                textView.setText(danmaku.getName());
                textView.setSelected(danmaku.isSelected());
                Context context = textView.getContext();
                danmaku.isSelected();
                int normalTint = Color.parseColor("#2E1A73E8");
                int selectedTint = Color.parseColor("#801A73E8");
                // normalDrawable (1dp border) ends up as the selected-state background,
                // selectedDrawable (stroke -1, hence 2dp) as the focused one, and
                // unselectedDrawable as the fallback.
                GradientDrawable normalDrawable = createStrokeDrawable(normalTint, selectedTint, context);
                normalTint = Color.parseColor("#333A7AFE");
                selectedTint = -1;
                GradientDrawable selectedDrawable = createStrokeDrawable(normalTint, selectedTint, context);
                normalTint = Color.parseColor("#18FFFFFF");
                selectedTint = Color.parseColor("#24FFFFFF");
                GradientDrawable unselectedDrawable = createStrokeDrawable(normalTint, selectedTint, context);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // StateListDrawable uses the first entry whose states all match. A row that is
                // both focused and selected therefore shows the focused box, and the empty state
                // set, which matches anything, has to stay last.
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, normalDrawable);
                stateListDrawable.addState(new int[0], unselectedDrawable);
                textView.setBackground(stateListDrawable);
                break;
            }
            case 2: {
                DanmakuSearchHolder2 specificHolder = (DanmakuSearchHolder2) holder;
                Danmaku danmaku = (Danmaku) ((ArrayList) this.items).get(position);
                // Selected names also get a "✓ " prefix on top of the selected state.
                if (danmaku.isSelected()) {
                    int spacing = DanmakuSearchHolder2.TYPE_ITEM;
                    specificHolder.textView.setText("✓ " + danmaku.getName());
                } else {
                    int spacing = DanmakuSearchHolder2.TYPE_ITEM;
                    specificHolder.textView.setText(danmaku.getName());
                }
                MaterialTextView textView = specificHolder.textView;
                textView.setSelected(danmaku.isSelected());
                // The same first-match order applies: focused, then selected, then a default color
                // that itself depends on whether the item is selected.
                textView.setTextColor(new ColorStateList(new int[][]{
                    {android.R.attr.state_focused},
                    {android.R.attr.state_selected},
                    new int[0]
                }, new int[]{Color.parseColor("#0B57D0"), Color.parseColor("#174EA6"), danmaku.isSelected() ? Color.parseColor("#174EA6") : Color.parseColor("#202124")}));
                // Selected items are drawn bold in the default typeface, others normal; the style
                // is reset on every bind so recycled rows do not keep it.
                textView.setTypeface(Typeface.DEFAULT, danmaku.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
                Context context = textView.getContext();
                boolean selected = danmaku.isSelected();
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_focused}, createRoundedBox(context, Color.parseColor("#DCEAFF"), Color.parseColor("#0B57D0"), 2));
                // The selected-state box is added only for selected items. Other rows have just
                // the focused box and the default box.
                if (selected) {
                    drawable.addState(new int[]{android.R.attr.state_selected}, createRoundedBox(context, Color.parseColor("#EAF2FF"), Color.parseColor("#0B57D0"), 2));
                }
                // The default box also changes with selection and uses a 1dp border, against 2dp
                // for the focused and selected boxes.
                drawable.addState(new int[0], createRoundedBox(context,
                    Color.parseColor(selected ? "#EAF2FF" : "#F8FAFD"),
                    Color.parseColor(selected ? "#AECBFA" : "#E3E7EE"),
                    1));
                textView.setBackground(drawable);
                break;
            }
            case 3: {
                GroupHolder specificHolder = (GroupHolder) holder;
                PageItem pageItem = (PageItem) ((ArrayList) this.items).get(position);
                LabelBinding binding = specificHolder.binding;
                binding.text.setText(pageItem.label);
                binding.text.setSelected(pageItem.selected);
                // ClickDispatcher receives the PageItem itself rather than the position, with mode
                // 12.
                binding.text.setOnClickListener(new ClickDispatcher(this, pageItem, 12));
                break;
            }
            case 4: {
                FilterHolder specificHolder = (FilterHolder) holder;
                Filter filter = (Filter) ((List) this.items).get(position);
                RecyclerBinding binding = specificHolder.binding;
                // setHasFixedSize tells the nested list that its size does not depend on its
                // contents; with no item animator, value changes are not animated.
                binding.recycler.setHasFixedSize(true);
                binding.recycler.setItemAnimator(null);
                VodFragment vodFragment = (VodFragment) owner;
                // A new ValueAdapter is built on every bind, so a recycled row never keeps the
                // previous filter's adapter.
                binding.recycler.setAdapter(new ValueAdapter(vodFragment, filter));
                break;
            }
            case 5: {
                FlagHolder specificHolder = (FlagHolder) holder;
                Flag flag = (Flag) ((ArrayList) this.items).get(position);
                LabelBinding binding = specificHolder.binding;
                binding.text.setText(flag.getShow());
                binding.text.setSelected(flag.isSelected());
                binding.text.setOnClickListener(new ClickDispatcher(this, flag, 15));
                break;
            }
            case 6: {
                LiveEpgHolder specificHolder = (LiveEpgHolder) holder;
                String epgUrl = (String) ((ArrayList) this.items).get(position);
                // The empty string is the default entry that loadKeywords puts first. It shows the
                // live_epg_default text and hides both the edit and delete views, so the default
                // cannot be edited or removed from this row.
                boolean isEmpty = epgUrl.isEmpty();
                RemoteTrustViews parent = specificHolder.parent;
                View rootView = parent.root;
                String currentUrl = epgUrl.isEmpty() ? DisplayUtil.getString(R.string.live_epg_default) : epgUrl;
                parent.hintView.setText(currentUrl);
                View deleteView = parent.titleView;
                View editView = parent.valueView;
                // The row is marked selected when its value equals EpgPreferences.getCurrent().
                boolean isCurrent = epgUrl.equals(EpgPreferences.getCurrent());
                rootView.setSelected(isCurrent);
                int editVisibility = !isEmpty ? View.VISIBLE : View.GONE;
                editView.setVisibility(editVisibility);
                int deleteVisibility = !isEmpty ? View.VISIBLE : View.GONE;
                deleteView.setVisibility(deleteVisibility);
                // One listener class with three modes, each carrying the URL: 0 for the row, 1 for
                // the edit view and 2 for the delete view.
                rootView.setOnClickListener(new EpgEditClickListener(this, epgUrl, 0));
                editView.setOnClickListener(new EpgEditClickListener(this, epgUrl, 1));
                deleteView.setOnClickListener(new EpgEditClickListener(this, epgUrl, 2));
                break;
            }
            case 7: {
                MaterialTextView textView = ((LiveLineHolder) holder).binding.subtitleView;
                Channel channel = (Channel) this.items;
                String url = (String) channel.getUrls().get(position);
                // split takes a regex, so $ is escaped. Text after the first $ names the line, so
                // "url$HD" shows "HD". With no $, or nothing after it ("url$" splits into one part
                // because trailing empty strings are dropped), the row shows live_line with the
                // 1-based number; position 1 gives 2.
                String[] parts = url.split("\\$");
                String displayName = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : DisplayUtil.format(R.string.live_line, Integer.valueOf(position + 1));
                textView.setText(displayName);
                // Only the row matching the channel's current index is selected.
                textView.setSelected(channel.getIndex() == position);
                textView.setOnClickListener(new IndexClickListener(this, position, 2));
                break;
            }
            case 8: {
                BindingHolder2 specificHolder = (BindingHolder2) holder;
                EpgData epgData = (EpgData) ((ArrayList) this.items).get(position);
                RemoteTrustViews parent = specificHolder.binding;
                parent.valueView.setText(epgData.getTime());
                TextView titleView = parent.hintView;
                View rootView = parent.root;
                titleView.setText(epgData.getTitle());
                MaterialTextView statusView = parent.titleView;
                // The "current" label shows only on the program whose selected flag is set; its
                // text is set again on every bind.
                int currentVisibility = epgData.isSelected() ? View.VISIBLE : View.GONE;
                statusView.setVisibility(currentVisibility);
                statusView.setText(specificHolder.itemView.getContext().getString(R.string.live_program_current));
                rootView.setSelected(epgData.isSelected());
                rootView.setOnClickListener(new ClickDispatcher(this, epgData, 26));
                break;
            }
            case 9: {
                SiteItemHolder specificHolder = (SiteItemHolder) holder;
                Site site = (Site) ((ArrayList) this.items).get(position);
                LocalSourceDialog dialog = (LocalSourceDialog) owner;
                MaterialCheckBox checkBox = specificHolder.checkBox;
                // The listener is removed before setChecked, so restoring a recycled row's
                // checkbox does not fire the listener of the site it showed before. A new listener
                // is attached afterwards.
                checkBox.setOnCheckedChangeListener(null);
                // Checked when the dialog's tabNames set contains the site key.
                checkBox.setChecked(dialog.tabNames.contains(site.getKey()));
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener2(this, site, 3));
                MaterialButton button = specificHolder.button;
                button.setText(site.getName());
                button.setOnClickListener(new SourceClickListener(this, site, 0));
                specificHolder.detailButton.setOnClickListener(new SourceClickListener(this, site, 1));
                break;
            }
            case 10: {
                PathItemHolder specificHolder = (PathItemHolder) holder;
                PathTreeItem treeItem = (PathTreeItem) ((List) owner).get(position);
                int itemSpacing = PathItemHolder.ITEM_PADDING;
                PathItemBinding binding = specificHolder.binding;
                FileEntry fileEntry = treeItem.entry;

                // The holder's adapter keeps the dialog in its items field
                PathSelectorDialog dialogInstance = (PathSelectorDialog) specificHolder.holder.items;
                String path = fileEntry.path;
                boolean isDirectory = fileEntry.isDirectory;

                // Status priority: a path that no longer exists shows missing; otherwise
                // pending-only; otherwise a directory whose relative path is in pendingOnlyTree
                // shows has-pending; otherwise getCheckState gives 1 for selected and 2 for
                // partial. Any other value leaves the text empty, which hides the status view
                // further down.
                String statusText;
                if (!FileStorage.stat(path).exists) {
                    statusText = dialogInstance.getString(R.string.login_state_state_missing);
                } else {
                    if (dialogInstance.isPendingOnly(path)) {
                        statusText = dialogInstance.getString(R.string.login_state_state_pending);
                    } else if (isDirectory && dialogInstance.pendingOnlyTree.containsPath(FileStorage.relativePath(path))) {
                        statusText = dialogInstance.getString(R.string.login_state_state_has_pending);
                    } else {
                        int checkState = dialogInstance.getCheckState(path);
                        statusText = checkState == 1 ? dialogInstance.getString(R.string.login_state_state_selected) : checkState == 2 ? dialogInstance.getString(R.string.login_state_state_partial) : "";
                    }
                }

                LinearLayoutCompat rootView = (LinearLayoutCompat) binding.root;
                MaterialTextView nameView = (MaterialTextView) binding.name;
                MaterialTextView statusView = (MaterialTextView) binding.state;
                MaterialCheckBox checkBox = (MaterialCheckBox) binding.checkBox;
                ImageButton expandButton = (ImageButton) binding.expand;
                View indentView = binding.indent;
                ViewGroup.LayoutParams layoutParams = indentView.getLayoutParams();
                // Indent is 18dp per depth level: depth 0 has none, depth 3 is 54dp.
                layoutParams.width = DisplayUtil.dp(treeItem.depth * 18);
                indentView.setLayoutParams(layoutParams);

                String name = fileEntry.name;
                boolean isDir = fileEntry.isDirectory;
                nameView.setText(name);

                Set set = dialogInstance.expandedPaths;
                // The name color checks pending-only and pending-in-directory before existence. A
                // missing path that is also pending therefore gets the pending color on its name,
                // while its status text and status color show missing.
                int textColor = dialogInstance.isPendingOnly(path) ? Color.parseColor("#8A4B00") :
                                (isDirectory && dialogInstance.pendingOnlyTree.containsPath(FileStorage.relativePath(path))) ? Color.parseColor("#8A4B00") :
                                !FileStorage.stat(path).exists ? Color.parseColor("#B3261E") : Color.parseColor("#202124");
                nameView.setTextColor(textColor);

                MaterialTextView pathView = (MaterialTextView) binding.path;
                long size = fileEntry.size;
                String parentPath = FileStorage.relativePath(path);
                // 47 is the code of '/', so everything up to the first slash is dropped:
                // "Download/a/b.txt" shows as "a/b.txt", and a path with no slash is shown whole.
                int firstSlashIndex = parentPath.indexOf(47);
                String displayPath = firstSlashIndex >= 0 ? parentPath.substring(firstSlashIndex + 1) : parentPath;

                PendingInfo pendingInfo = (PendingInfo) dialogInstance.pathIndex.get(path);
                String subText;
                // A pending-only path with a pathIndex entry shows the pending detail: count,
                // display path and size. A file shows "path · size", plus " · time" when
                // lastModified is positive, formatted in the system time zone. A directory shows
                // only its path. A pending-only path with no pathIndex entry falls through to the
                // file or directory form.
                if (pendingInfo != null && dialogInstance.isPendingOnly(path)) {
                    subText = dialogInstance.getString(R.string.login_state_pending_detail, pendingInfo.count(), displayPath, ApkInstaller.formatSize(size));
                } else if (!isDirectory) {
                    String sizeStr = ApkInstaller.formatSize(size);
                    long lastModified = fileEntry.lastModified;
                    String timeStr = "";
                    if (lastModified > 0) {
                        Instant instant = Instant.ofEpochMilli(lastModified);
                        ZoneId zoneId = ZoneId.systemDefault();
                        timeStr = TimeFormats.FULL.format(instant.atZone(zoneId));
                    }
                    if (TextUtils.isEmpty(timeStr)) {
                        subText = ViewUtil.concat(displayPath, " · ", sizeStr);
                    } else {
                        subText = ViewUtil.concat(displayPath, " · ", sizeStr, " · ", timeStr);
                    }
                } else {
                    subText = displayPath;
                }
                pathView.setText(subText);

                ImageView iconView = (ImageView) binding.icon;
                // Folder icon for directories; files get one icon when readable and another when
                // not.
                iconView.setImageResource(isDir ? R.drawable.ic_folder : (fileEntry.readable ? R.drawable.ic_login_state_file : R.drawable.ic_file));

                // The checkbox shows getCheckState's tri-state but is visible only when
                // fileEntry.hidden is true. INVISIBLE keeps its space, so names stay aligned
                // across rows.
                checkBox.setCheckedState(dialogInstance.getCheckState(fileEntry.path));
                checkBox.setVisibility(fileEntry.hidden ? View.VISIBLE : View.INVISIBLE);

                statusView.setVisibility(TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);
                statusView.setText(statusText);
                int stateColor = !FileStorage.stat(path).exists ? Color.parseColor("#B3261E") :
                                 dialogInstance.isPendingOnly(path) ? Color.parseColor("#B06000") :
                                 (isDirectory && dialogInstance.pendingOnlyTree.containsPath(FileStorage.relativePath(path))) ? Color.parseColor("#B06000") :
                                 Color.parseColor("#174EA6");
                statusView.setTextColor(stateColor);
                // Files keep an invisible expand button for alignment; its content description
                // falls back to the edit string for them.
                expandButton.setVisibility(isDir ? View.VISIBLE : View.INVISIBLE);

                // expandedPaths decides both the icon and the description: a path in the set shows
                // minus and collapse, otherwise plus and expand.
                int expandIcon = set.contains(path) ? R.drawable.ic_detail_minus : R.drawable.ic_detail_plus;
                expandButton.setImageResource(expandIcon);
                int contentDesc = isDirectory ? (set.contains(path) ? R.string.login_state_tree_collapse : R.string.login_state_tree_expand) : R.string.login_state_edit;
                expandButton.setContentDescription(dialogInstance.getString(contentDesc));
                // The three click listeners and the key listener receive the holder and the
                // FileEntry, with modes 0 for expand, 1 for the checkbox and 2 for the row.
                expandButton.setOnClickListener(new PathItemClickListener(specificHolder, fileEntry, 0));
                checkBox.setOnClickListener(new PathItemClickListener(specificHolder, fileEntry, 1));
                rootView.setOnClickListener(new PathItemClickListener(specificHolder, fileEntry, 2));
                rootView.setOnKeyListener(new PathKeyListener(specificHolder, fileEntry, 0));
                break;
            }
            case 11: {
                TextViewHolder specificHolder = (TextViewHolder) holder;
                FocusArgument focusArgument = (FocusArgument) ((ArrayList) this.items).get(position);
                MaterialTextView textView = specificHolder.textView;
                LutItem lutItem = focusArgument.lut;
                // A null lut is labelled with lut_original.
                textView.setText(lutItem == null ? DisplayUtil.getString(R.string.lut_original) : lutItem.label);
                PlayView playView = (PlayView) this.owner;
                // Styling uses the view's current focus, so a recycled view that still holds focus
                // is drawn focused.
                playView.styleLutItem(textView, focusArgument.isSelected(), textView.hasFocus());
                textView.setOnFocusChangeListener(new FocusChangeDispatcher(this, focusArgument, 2));
                textView.setOnClickListener(new ClickDispatcher(this, focusArgument, 28));
                break;
            }
            case 12: {
                TextViewHolder specificHolder = (TextViewHolder) holder;
                FocusArgument lutQuickItem = (FocusArgument) ((ArrayList) this.items).get(position);
                MaterialTextView textView = specificHolder.textView;
                LutItem lutItem = lutQuickItem.lut;
                textView.setText(lutItem == null ? DisplayUtil.getString(R.string.lut_original) : lutItem.label);
                // Same as kind 11, but the styling comes from LutQuickPanel's static helper and
                // the focus listener is LutFocusListener.
                LutQuickPanel.styleItem(textView, lutQuickItem.isSelected(), textView.hasFocus());
                textView.setOnFocusChangeListener(new LutFocusListener(this, lutQuickItem));
                textView.setOnClickListener(new ClickDispatcher(this, lutQuickItem, 29));
                break;
            }
            case 13: {
                ParseHolder specificHolder = (ParseHolder) holder;
                Parse parse = (Parse) ((List) this.items).get(position);
                LabelBinding labelBinding = specificHolder.binding;
                // Only one of binding and altBinding is filled, depending on whether the dark or
                // light layout was inflated. Each is null-checked, and both get the same text,
                // selection and listener.
                if (labelBinding != null) {
                    MaterialTextView textView = labelBinding.text;
                    textView.setText(parse.getName());
                    textView.setSelected(parse.isSelected());
                    textView.setOnClickListener(new ActionClickListener2(specificHolder, parse, 4));
                }
                TwoTextHolder altBinding = specificHolder.altBinding;
                if (altBinding != null) {
                    MaterialTextView subtitleView = altBinding.subtitleView;
                    subtitleView.setText(parse.getName());
                    subtitleView.setSelected(parse.isSelected());
                    subtitleView.setOnClickListener(new ActionClickListener2(specificHolder, parse, 4));
                }
                break;
            }
            case 14: {
                PlayerButtonHolder specificHolder = (PlayerButtonHolder) holder;
                ArrayList retryArray = (ArrayList) this.items;
                LabelledKey key = (LabelledKey) retryArray.get(position);
                DanmakuSettingsBinding buttonBinding = specificHolder.binding;
                MaterialTextView nameView = (MaterialTextView) buttonBinding.name;
                // count is the text the name view shows; label is the key used for ids, for saved
                // order and for the hidden set.
                nameView.setText(key.count);
                AppCompatImageButton hideButton = (AppCompatImageButton) buttonBinding.visible;
                LinearLayoutCompat rowView = (LinearLayoutCompat) buttonBinding.root;
                // The local names are crossed with the binding: downButton reads binding.up and
                // upButton reads binding.down.
                MaterialButton downButton = (MaterialButton) buttonBinding.up;
                MaterialButton upButton = (MaterialButton) buttonBinding.down;
                boolean isEnabled = key.enabled;
                int iconResId = isEnabled ? R.drawable.ic_player_button_visible : R.drawable.ic_player_button_hidden;
                hideButton.setImageResource(iconResId);
                PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) this.owner;
                int contentDescResId = isEnabled ? R.string.setting_show : R.string.setting_hide;
                hideButton.setContentDescription(dialog.getString(contentDescResId));
                hideButton.setSelected(isEnabled);
                hideButton.setActivated(isEnabled);
                upButton.setText((CharSequence) null);
                downButton.setText((CharSequence) null);
                // upButton is enabled only below the first row and downButton only above the last.
                // moveButton rebinds the moved span so both stay correct after a reorder.
                upButton.setEnabled(position > 0);
                upButton.setFocusable(position > 0);
                downButton.setEnabled(position < retryArray.size() - 1);
                downButton.setFocusable(position < retryArray.size() - 1);
                // Row alpha goes back to 1 on every bind; only the name dims, to 0.55, for hidden
                // buttons.
                rowView.setAlpha(1.0f);
                nameView.setAlpha(isEnabled ? 1.0f : 0.55f);
                // The listeners receive the holder rather than the position, with modes 0 for the
                // row, 1 for visibility, and 2 and 3 for the two move buttons.
                rowView.setOnClickListener(new ToggleClickListener(this, specificHolder, 0));
                hideButton.setOnClickListener(new ToggleClickListener(this, specificHolder, 1));
                upButton.setOnClickListener(new ToggleClickListener(this, specificHolder, 2));
                downButton.setOnClickListener(new ToggleClickListener(this, specificHolder, 3));
                boolean upEnabled = upButton.isEnabled();
                boolean downEnabled = downButton.isEnabled();
                // Left/right focus links are chosen by which buttons are enabled. The visibility
                // view goes right to R.id.up when upButton is enabled, else to R.id.down when
                // downButton is enabled, else to itself. A link that names a view's own side keeps
                // focus at that end of the row.
                hideButton.setNextFocusLeftId(R.id.visible);
                hideButton.setNextFocusRightId(upEnabled ? R.id.up : (downEnabled ? R.id.down : R.id.visible));
                upButton.setNextFocusLeftId(R.id.visible);
                upButton.setNextFocusRightId(downEnabled ? R.id.down : R.id.up);
                downButton.setNextFocusLeftId(upEnabled ? R.id.up : R.id.visible);
                downButton.setNextFocusRightId(R.id.down);
                break;
            }
            case 15: {
                QuickHolder specificHolder = (QuickHolder) holder;
                Vod vod = (Vod) ((ArrayList) this.items).get(position);
                MapWrapper binding = specificHolder.binding;
                MaterialTextView nameView = (MaterialTextView) binding.name;
                nameView.setText(vod.getName());
                MaterialTextView siteView = (MaterialTextView) binding.site;
                siteView.setText(vod.getSiteName());
                MaterialTextView remarkView = (MaterialTextView) binding.remark;
                remarkView.setText(vod.getRemarks());
                // getSiteVisible and getRemarkVisible return View visibility constants, applied
                // directly.
                siteView.setVisibility(vod.getSiteVisible());
                remarkView.setVisibility(vod.getRemarkVisible());
                ((LinearLayoutCompat) binding.root).setOnClickListener(new ActionClickListener2(this, vod, 5));
                // This image load is cancelled in onViewDetachedFromWindow for this kind.
                ImageLoader.load(vod.getName(), vod.getPic(), (ShapeableImageView) binding.image);
                break;
            }
            case 16: {
                KeywordViewHolder specificHolder = (KeywordViewHolder) holder;
                String keyword = (String) ((List) this.items).get(position);
                TwoTextHolder binding = specificHolder.binding;
                binding.subtitleView.setText(keyword);
                binding.subtitleView.setOnClickListener(new ActionClickListener2(this, keyword, 6));
                break;
            }
            case 17: {
                BindingHolder specificHolder = (BindingHolder) holder;
                File file = (File) ((ArrayList) this.items).get(position);
                RestoreBinding binding = (RestoreBinding) specificHolder.binding;
                binding.name.setText(file.getName());
                // Second line: the file's modification time in TimeFormats.SHORT, a dot separator,
                // then its size.
                binding.time.setText(TimeFormats.SHORT.format(Instant.ofEpochMilli(file.lastModified())) + " · " + ApkInstaller.formatSize(file.length()));
                binding.delete.setOnClickListener(new FileActionClickListener(this, file, 0));
                binding.root.setOnClickListener(new FileActionClickListener(this, file, 1));
                break;
            }
            case 18: {
                ThumbViewHolder specificHolder = (ThumbViewHolder) holder;
                CastMember castMember = (CastMember) ((ArrayList) this.items).get(position);
                TextView nameView = specificHolder.title;
                ImageView avatarView = specificHolder.poster;

                nameView.setText(castMember.name);
                specificHolder.subtitle.setText(castMember.role);

                String profilePath = castMember.avatar;
                // A null or empty avatar gets the placeholder resource directly with no request.
                // Otherwise Glide loads the URL with the same drawable as placeholder and crops it
                // to a circle.
                if (profilePath != null && !profilePath.isEmpty()) {
                    String avatarUrl = profilePath;
                    RequestManager requestManager = Glide.with(avatarView);
                    int drawableResId = R.drawable.bg_tmdb_cast_avatar;
                    RequestBuilder<Drawable> placeholderRequest = requestManager.load(avatarUrl).placeholder(drawableResId);
                    RequestBuilder<Drawable> transformedRequest = placeholderRequest.transform(new CircleCrop());
                    transformedRequest.into(avatarView);
                } else {
                    int placeholderResId = R.drawable.bg_tmdb_cast_avatar;
                    avatarView.setImageResource(placeholderResId);
                }

                View itemView = specificHolder.itemView;
                itemView.setOnClickListener(new ActionClickListener2(this, castMember, 12));
                break;
            }
            case 19: {
                ThumbViewHolder specificHolder = (ThumbViewHolder) holder;
                RelatedItem relatedItem = (RelatedItem) ((ArrayList) this.items).get(position);
                specificHolder.title.setText(relatedItem.title);
                specificHolder.subtitle.setText(relatedItem.subtitle);
                ImageView posterView = specificHolder.poster;
                String imageUrl = relatedItem.image;
                RequestManager requestManager = Glide.with(posterView);
                int errorResId = android.R.color.black;
                // android.R.color.black is shown while the poster loads.
                RequestBuilder<Drawable> posterRequest = requestManager.load(imageUrl).placeholder(errorResId);
                posterRequest.into(posterView);
                View itemView = specificHolder.itemView;
                // Rows are made focusable so key navigation can reach them.
                itemView.setFocusable(true);
                itemView.setOnClickListener(new ActionClickListener2(this, relatedItem, 13));
                break;
            }
            case 20: {
                StillHolder specificHolder = (StillHolder) holder;
                String stillUrl = (String) ((ArrayList) this.items).get(position);
                ImageView stillView = specificHolder.still;
                RequestManager requestManager = Glide.with(stillView);
                int errorResId = android.R.color.black;
                RequestBuilder<Drawable> stillRequest = requestManager.load(stillUrl).placeholder(errorResId);
                stillRequest.into(stillView);
                // Focus goes to the item view, while the click listener sits on the still image
                // view.
                specificHolder.itemView.setFocusable(true);
                stillView.setOnClickListener(new ActionClickListener2(this, stillUrl, 16));
                break;
            }
            case 21: {
                TrackHolder specificHolder = (TrackHolder) holder;
                Track track = (Track) ((ArrayList) this.items).get(position);
                TwoTextHolder binding = specificHolder.binding;
                binding.subtitleView.setText(track.getName());
                // Track rows set only text and selection; no listener is attached here.
                binding.subtitleView.setSelected(track.isSelected());
                break;
            }
            case 22: {
                TypeHolder specificHolder = (TypeHolder) holder;
                com.tornerix.android.tv.bean.Class classItem = (com.tornerix.android.tv.bean.Class) ((ArrayList) this.items).get(position);
                LabelBinding binding = specificHolder.binding;
                binding.text.setText(classItem.getTypeName());
                binding.text.setSelected(classItem.isSelected());
                // ClickAction captures the bind-time position along with the Class, using mode 2;
                // the default case uses mode 3.
                binding.text.setOnClickListener(new ClickAction(this, position, classItem, 2));
                break;
            }
            default: {
                // Any kind not listed above binds as a type-dialog row, reading a Class from a
                // List.
                TypeDialogHolder specificHolder = (TypeDialogHolder) holder;
                com.tornerix.android.tv.bean.Class classItem = (com.tornerix.android.tv.bean.Class) ((List) this.items).get(position);
                LabelBinding binding = specificHolder.binding;
                binding.text.setText(classItem.getTypeName());
                binding.text.setSelected(classItem.isSelected());
                binding.text.setOnClickListener(new ClickAction(this, position, classItem, 3));
                break;
            }
        }
    }

    /**
     * Builds a holder for the current kind. When the root or a required child view is missing,
     * ErrorReporter2.fail is called and null is returned.
     */
    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                // In single-view layouts the inflated root is the text view itself, so a null root
                // is the only failure checked.
                View inflated = ValueObject.inflate(parent, R.layout.adapter_danmaku, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    LabelBinding textBinding = new LabelBinding(textView, textView, 0);
                    return new DanmakuHolder(this, textBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 1: {
                Context context2 = parent.getContext();
                MaterialTextView textView = new MaterialTextView(context2);
                float density = parent.getContext().getResources().getDisplayMetrics().density;
                // -1 is MATCH_PARENT width. The row is 48dp tall with a 10dp bottom margin, both
                // scaled by the display density.
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, (int) Math.round(density * 48));
                layoutParams.setMargins(0, 0, 0, dipToPx(parent.getContext(), 10));
                textView.setLayoutParams(layoutParams);
                return new DanmakuSearchHolder(this, textView);
            }
            case 2: {
                Context context2 = parent.getContext();
                MaterialTextView textView = new MaterialTextView(context2);
                float density = parent.getContext().getResources().getDisplayMetrics().density;
                // Kind 2 rows are 42dp tall with an 8dp bottom margin.
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, (int) Math.round(density * 42));
                layoutParams.setMargins(0, 0, 0, dpToPixels(parent.getContext(), 8));
                textView.setLayoutParams(layoutParams);
                return new DanmakuSearchHolder2(this, textView);
            }
            case 3: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_episode_group, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    LabelBinding singleTextBinding = new LabelBinding(textView, textView, 1);
                    return new GroupHolder(singleTextBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 4: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_filter, parent, false);
                if (inflated != null) {
                    RecyclerView recyclerView = (RecyclerView) inflated;
                    RecyclerBinding recyclerBinding = new RecyclerBinding(recyclerView, recyclerView, 0);
                    return new FilterHolder(recyclerBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 5: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_flag, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    LabelBinding singleTextBinding = new LabelBinding(textView, textView, 2);
                    return new FlagHolder(singleTextBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 6: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_live_epg, parent, false);
                // viewId always names the view being looked up, so a failure message reports that
                // ID. A layout without R.id.edit, for example, fails naming edit.
                int viewId = R.id.delete;
                MaterialTextView deleteView = (MaterialTextView) ViewFinder.findChild(inflated, R.id.delete);
                if (deleteView != null) {
                    viewId = R.id.edit;
                    MaterialTextView editView = (MaterialTextView) ViewFinder.findChild(inflated, R.id.edit);
                    if (editView != null) {
                        viewId = R.id.text;
                        MaterialTextView textView = (MaterialTextView) ViewFinder.findChild(inflated, R.id.text);
                        if (textView != null) {
                            LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                            RemoteTrustViews trustViews = new RemoteTrustViews(root, deleteView, editView, textView, 0);
                            return new LiveEpgHolder(trustViews);
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 7: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_live_line, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    TwoTextHolder twoTextHolder = new TwoTextHolder(textView, textView, 1);
                    return new LiveLineHolder(twoTextHolder);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 8: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_live_program_item, parent, false);
                int viewId = R.id.status;
                MaterialTextView status = (MaterialTextView) ViewFinder.findChild(inflated, R.id.status);
                if (status != null) {
                    viewId = R.id.time;
                    MaterialTextView time = (MaterialTextView) ViewFinder.findChild(inflated, R.id.time);
                    if (time != null) {
                        viewId = R.id.title;
                        MaterialTextView title = (MaterialTextView) ViewFinder.findChild(inflated, R.id.title);
                        if (title != null) {
                            LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                            RemoteTrustViews trustViews = new RemoteTrustViews(root, status, time, title, 1);
                            return new BindingHolder2(trustViews);
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 9: {
                // Kind 9 checks no views here; SiteItemHolder receives the inflated view as is.
                View inflated = ValueObject.inflate(parent, R.layout.item_local_source, parent, false);
                return new SiteItemHolder(inflated);
            }
            case 10: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_login_state_tree, parent, false);
                int viewId = R.id.check;
                MaterialCheckBox check = (MaterialCheckBox) ViewFinder.findChild(inflated, R.id.check);
                if (check != null) {
                    viewId = R.id.expand;
                    ImageButton expand = (ImageButton) ViewFinder.findChild(inflated, R.id.expand);
                    if (expand != null) {
                        viewId = R.id.icon;
                        ImageView icon = (ImageView) ViewFinder.findChild(inflated, R.id.icon);
                        if (icon != null) {
                            viewId = R.id.indent;
                            Space indent = (Space) ViewFinder.findChild(inflated, R.id.indent);
                            if (indent != null) {
                                viewId = R.id.main;
                                LinearLayoutCompat main = (LinearLayoutCompat) ViewFinder.findChild(inflated, R.id.main);
                                if (main != null) {
                                    viewId = R.id.name;
                                    MaterialTextView name = (MaterialTextView) ViewFinder.findChild(inflated, R.id.name);
                                    if (name != null) {
                                        viewId = R.id.path;
                                        MaterialTextView path = (MaterialTextView) ViewFinder.findChild(inflated, R.id.path);
                                        if (path != null) {
                                            viewId = R.id.state;
                                            MaterialTextView state = (MaterialTextView) ViewFinder.findChild(inflated, R.id.state);
                                            if (state != null) {
                                                LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                                                PathItemBinding binding = new PathItemBinding(root, check, expand, icon, indent, name, path, state, 1);
                                                return new PathItemHolder(this, binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 11: {
                PlayView playView = (PlayView) this.owner;
                // The view comes from the owner's factory and then gets vertical centering
                // (gravity 16 is CENTER_VERTICAL), a single line and 14dp side padding. It is
                // sized 40dp tall at full width, with 7dp top and right margins.
                MaterialTextView textView = playView.createLutItemView(0, 15, false);
                textView.setFocusable(true);
                textView.setGravity(16);
                textView.setSingleLine(true);
                textView.setPadding(DisplayUtil.dp(14), 0, DisplayUtil.dp(14), 0);
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, DisplayUtil.dp(40));
                layoutParams.setMargins(0, DisplayUtil.dp(7), DisplayUtil.dp(7), 0);
                textView.setLayoutParams(layoutParams);
                return new TextViewHolder(textView);
            }
            case 12: {
                LutQuickPanel lutQuickPanel = (LutQuickPanel) this.owner;
                MaterialTextView textView = lutQuickPanel.createItemView(0, 14, false);
                textView.setFocusable(true);
                textView.setGravity(16);
                textView.setSingleLine(true);
                // Same shape as kind 11, but with 12dp padding, a 42dp height and only an 8dp top
                // margin.
                textView.setPadding(DisplayUtil.dp(12), 0, DisplayUtil.dp(12), 0);
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(-1, DisplayUtil.dp(42));
                layoutParams.setMargins(0, DisplayUtil.dp(8), 0, 0);
                textView.setLayoutParams(layoutParams);
                return new TextViewHolder(textView);
            }
            case 13: {
                // 0 is what getItemViewType reports for kind 13 and picks the dark layout with a
                // LabelBinding. Any other value picks the light layout with a TwoTextHolder, which
                // is why bind null-checks both bindings.
                if (viewType == 0) {
                    View inflated = ValueObject.inflate(parent, R.layout.adapter_parse_dark, parent, false);
                    if (inflated != null) {
                        MaterialTextView textView = (MaterialTextView) inflated;
                        LabelBinding labelBinding = new LabelBinding(textView, textView, 2);
                        return new ParseHolder(this, labelBinding);
                    } else {
                        ErrorReporter2.fail("rootView");
                        return null;
                    }
                } else {
                    View inflated = ValueObject.inflate(parent, R.layout.adapter_parse_light, parent, false);
                    if (inflated != null) {
                        MaterialTextView textView = (MaterialTextView) inflated;
                        TwoTextHolder twoTextHolder = new TwoTextHolder(textView, textView, 2);
                        return new ParseHolder(this, twoTextHolder);
                    } else {
                        ErrorReporter2.fail("rootView");
                        return null;
                    }
                }
            }
            case 14: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_player_button_config, parent, false);
                int viewId = R.id.down;
                MaterialButton down = (MaterialButton) ViewFinder.findChild(inflated, R.id.down);
                if (down != null) {
                    viewId = R.id.name;
                    MaterialTextView name = (MaterialTextView) ViewFinder.findChild(inflated, R.id.name);
                    if (name != null) {
                        LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                        viewId = R.id.up;
                        MaterialButton up = (MaterialButton) ViewFinder.findChild(inflated, R.id.up);
                        if (up != null) {
                            viewId = R.id.visible;
                            AppCompatImageButton visible = (AppCompatImageButton) ViewFinder.findChild(inflated, R.id.visible);
                            if (visible != null) {
                                DanmakuSettingsBinding danmakuSettingsBinding = new DanmakuSettingsBinding(root, down, name, root, up, visible);
                                return new PlayerButtonHolder(danmakuSettingsBinding);
                            }
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 15: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_quick, parent, false);
                int viewId = R.id.image;
                ShapeableImageView image = (ShapeableImageView) ViewFinder.findChild(inflated, R.id.image);
                if (image != null) {
                    viewId = R.id.name;
                    MaterialTextView name = (MaterialTextView) ViewFinder.findChild(inflated, R.id.name);
                    if (name != null) {
                        viewId = R.id.remark;
                        MaterialTextView remark = (MaterialTextView) ViewFinder.findChild(inflated, R.id.remark);
                        if (remark != null) {
                            viewId = R.id.site;
                            MaterialTextView site = (MaterialTextView) ViewFinder.findChild(inflated, R.id.site);
                            if (site != null) {
                                LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                                MapWrapper mapWrapper = new MapWrapper(root, image, name, remark, site, 2);
                                return new QuickHolder(mapWrapper);
                            }
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 16: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_search_record, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    TwoTextHolder twoTextHolder = new TwoTextHolder(textView, textView, 3);
                    return new KeywordViewHolder(this, twoTextHolder);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 17: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_restore, parent, false);
                int viewId = R.id.delete;
                AppCompatImageView delete = (AppCompatImageView) ViewFinder.findChild(inflated, R.id.delete);
                if (delete != null) {
                    viewId = R.id.name;
                    MaterialTextView name = (MaterialTextView) ViewFinder.findChild(inflated, R.id.name);
                    if (name != null) {
                        viewId = R.id.time;
                        MaterialTextView time = (MaterialTextView) ViewFinder.findChild(inflated, R.id.time);
                        if (time != null) {
                            LinearLayoutCompat root = (LinearLayoutCompat) inflated;
                            RestoreBinding restoreBinding = new RestoreBinding(root, delete, name, time, 2);
                            return new BindingHolder(restoreBinding);
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
                return null;
            }
            case 18: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_tmdb_cast, parent, false);
                // Cast and poster rows share ThumbViewHolder. Their views are assigned by
                // findViewById with no null check, so bind relies on these IDs existing.
                ThumbViewHolder thumbViewHolder = new ThumbViewHolder(inflated);
                ImageView avatarView = inflated.findViewById(R.id.avatar);
                thumbViewHolder.poster = avatarView;
                TextView nameView = inflated.findViewById(R.id.name);
                thumbViewHolder.title = nameView;
                TextView roleView = inflated.findViewById(R.id.role);
                thumbViewHolder.subtitle = roleView;
                return thumbViewHolder;
            }
            case 19: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_tmdb_poster, parent, false);
                ThumbViewHolder posterHolder = new ThumbViewHolder(inflated);
                ImageView posterView = inflated.findViewById(R.id.poster);
                posterHolder.poster = posterView;
                TextView titleView = inflated.findViewById(R.id.title);
                posterHolder.title = titleView;
                TextView subtitleView = inflated.findViewById(R.id.sub);
                posterHolder.subtitle = subtitleView;
                return posterHolder;
            }
            case 20: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_tmdb_still, parent, false);
                StillHolder stillHolder = new StillHolder(inflated);
                ImageView stillView = inflated.findViewById(R.id.still);
                stillHolder.still = stillView;
                return stillHolder;
            }
            case 21: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_track, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    TwoTextHolder twoTextHolder = new TwoTextHolder(textView, textView, 4);
                    return new TrackHolder(this, twoTextHolder);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            case 22: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_type, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    LabelBinding singleTextBinding = new LabelBinding(textView, textView, 6);
                    return new TypeHolder(singleTextBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
            default: {
                View inflated = ValueObject.inflate(parent, R.layout.adapter_type_dialog, parent, false);
                if (inflated != null) {
                    MaterialTextView textView = (MaterialTextView) inflated;
                    LabelBinding labelBinding = new LabelBinding(textView, textView, 4);
                    return new TypeDialogHolder(labelBinding);
                } else {
                    ErrorReporter2.fail("rootView");
                    return null;
                }
            }
        }
    }

    /**
     * For kind 15, clears the Glide request on the image when a row leaves the window, cancelling
     * an unfinished load and releasing its image. Other kinds do nothing.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerHolder holder) {
        switch (viewType) {
            case 15: {
                QuickHolder specificHolder = (QuickHolder) holder;
                RequestManager requestManager = Glide.with((ShapeableImageView) specificHolder.binding.image);
                ImageView image = (ImageView) specificHolder.binding.image;
                requestManager.clear(image);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Appends to the end and notifies only the new range: 10 existing items plus 5 give
     * notifyItemRangeInserted(10, 5). The old size is read before addAll so the start index is
     * right. items must be an ArrayList.
     */
    public void appendAll(List<?> list) {
        int size = ((ArrayList) this.items).size();
        ((ArrayList) this.items).addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * Kind 14: an invalid position moves focus to the list itself. A valid one posts
     * ScrollRunnable with mode 0 to the list's message queue instead of running it now.
     */
    public void scrollAndFocus(int position, int childId) {
        PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) this.owner;
        if (position < 0 || position >= ((ArrayList) this.items).size()) {
            ((RecyclerView) dialog.binding.name).requestFocus();
        } else {
            ((RecyclerView) dialog.binding.name).post(new ScrollRunnable(this, position, childId, 0));
        }
    }

    /**
     * Clamped the same way as setSelectedIndex; returns null only for an empty list.
     */
    public com.tornerix.android.tv.bean.Class getClassAt(int position) {
        ArrayList classes = (ArrayList) this.items;
        if (classes.isEmpty()) {
            return null;
        }
        int clampedPosition = Math.max(0, Math.min(position, classes.size() - 1));
        return (com.tornerix.android.tv.bean.Class) classes.get(clampedPosition);
    }

    /**
     * Labels in display order. moveButton saves this list, and getItemId hashes the same labels.
     */
    public ArrayList getKeys() {
        ArrayList keys = new ArrayList();
        Iterator it = ((ArrayList) this.items).iterator();
        while (it.hasNext()) {
            keys.add(((LabelledKey) it.next()).label);
        }
        return keys;
    }

    /**
     * Kind 3 returns the first selected page's index; every other kind reads items as Flags. Both
     * return 0 when nothing is selected and also on an empty list, so 0 does not prove that an
     * item exists.
     */
    public int getSelectedIndex() {
        switch (viewType) {
            case 3: {
                ArrayList pageItems = (ArrayList) this.items;
                for (int index = 0; index < pageItems.size(); index++) {
                    if (((PageItem) pageItems.get(index)).selected) {
                        return index;
                    }
                }
                return 0;
            }
            default: {
                ArrayList flags = (ArrayList) this.items;
                for (int index = 0; index < flags.size(); index++) {
                    if (((Flag) flags.get(index)).isSelected()) {
                        return index;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * General constructor for kinds without a dedicated one. items must have the type that kind's
     * branches cast to.
     */
    public FragmentHolder(AdapterListener owner, Object items, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
        this.items = items;
    }

    public FragmentHolder(EpisodeGroupListener owner) {
        this.viewType = 3;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(DanmakuDialogFragment owner) {
        this.viewType = 0;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(TrackListener owner) {
        this.viewType = 21;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(FlagListener owner) {
        this.viewType = 5;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    /**
     * Loads the EPG list at once, so the default entry is in place before the first layout.
     */
    public FragmentHolder(EpgListener owner) {
        this.viewType = 6;
        this.owner = owner;
        this.items = new ArrayList<>();
        loadKeywords();
    }

    public FragmentHolder(ProgramListener owner) {
        this.viewType = 8;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(VodSelectListener owner) {
        this.viewType = 15;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    /**
     * Same as the general constructor above, with owner typed as Object and items as an ArrayList.
     */
    public FragmentHolder(int viewType, Object owner, ArrayList items) {
        this.viewType = viewType;
        this.items = items;
        this.owner = owner;
    }

    public FragmentHolder(VodFragment owner) {
        this.viewType = 22;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(ParseListener owner) {
        // Kind 13: the items field refers to the AppState.instance.parses list itself, not a copy,
        // so changes made to that list show up here.
        this.viewType = 13;
        // Kind 13 starts with the parses of the VOD config in use.
        this.items = AppState.instance.parses;
        this.owner = owner;
    }

    public FragmentHolder(RestoreListener owner) {
        this.viewType = 17;
        this.items = new ArrayList<>();
        this.owner = owner;
        // Reads the backup directory during construction; the notify inside runs before any view
        // is attached.
        loadFileList();
    }

    public FragmentHolder(PlayerButtonConfigDialog dialog) {
        this.viewType = 14;
        this.owner = dialog;
        this.items = new ArrayList<>();
        // Stable ids must be enabled before the adapter is attached, because RecyclerView refuses
        // the change once observers are registered. getItemId supplies label-based ids for this
        // kind.
        setHasStableIds();
    }

    public FragmentHolder(LocalSourceDialog dialog) {
        this.viewType = 9;
        this.owner = dialog;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(PlayView playView) {
        this.viewType = 11;
        this.owner = playView;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(LutQuickPanel panel) {
        this.viewType = 12;
        this.owner = panel;
        this.items = new ArrayList<>();
    }

    /**
     * The byte parameter is not read; it only selects this overload, giving kind 2 instead of kind
     * 1.
     */
    public FragmentHolder(LauncherResultCallback owner, byte variant) {
        this.viewType = 2;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public FragmentHolder(LauncherResultCallback owner) {
        this.viewType = 1;
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    /**
     * Kind 10 swaps the fields: the dialog goes into items and the tree rows into owner, which
     * getItemCount counts and bind indexes.
     */
    public FragmentHolder(PathSelectorDialog dialog, ArrayList treeItems) {
        this.viewType = 10;
        this.items = dialog;
        this.owner = treeItems;
    }
}
