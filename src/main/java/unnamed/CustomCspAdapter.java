/*
 * Binds each ListEntry in items to a card-style row built in code, and lets the list be shown
 * reversed and reordered in place. Binding reads colors, strings and view factories from the
 * DanmakuLoader owner and stacks a header row, detail lines and, outside sort mode, a row of
 * action buttons. Adapter positions become list indices through toMappedIndex. moveItem and
 * performMove reorder items, set owner.orderChanged and pass the affected positions to f and g. In
 * sort mode each header shows drag and more icons; otherwise it shows up and down icons.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonElement;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public final class CustomCspAdapter extends y24 {
  public final DanmakuLoader owner;
  /**
   * Raw list of ListEntry objects, changed in place by performMove; its size is the count a()
   * reports.
   */
  public final ArrayList items;
  /**
   * When true, adapter position 0 shows the last entry of items.
   */
  public boolean reversed;
  /**
   * In sort mode rows show drag and more icons and no action-button row; otherwise they show up
   * and down icons plus the action row.
   */
  public boolean sortMode;

  public CustomCspAdapter(DanmakuLoader owner, ArrayList items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public final int a() {
    return items.size();
  }

  @Override
  public final void k(RecyclerHolder holder, int position) {
    ItemHolder itemHolder = (ItemHolder) holder;
    int mappedPosition = toMappedIndex(position);
    var item = (ListEntry) items.get(mappedPosition);
    // selected and enabled hold the same isEntryEnabled result: selected picks title color, line
    // muting and the first button's label, enabled picks the resting background.
    var selected = itemHolder.adapter.owner.isEntryEnabled(item);
    // RecyclerView reuses holders, so views from an earlier bind must be dropped before new ones
    // are added.
    itemHolder.layout.removeAllViews();
    var styleDialog = itemHolder.adapter.owner;
    boolean enabled = styleDialog.isEntryEnabled(item);
    // Focused, pressed and activated states share one rounded background using focusColor; the
    // empty state set is added last because a StateListDrawable takes the first matching entry,
    // and an empty set matches every state.
    StateListDrawable stateBackground = new StateListDrawable();
    stateBackground.addState(new int[]{android.R.attr.state_focused},
        DanmakuLoader.roundedBackground(styleDialog.surfaceColor, styleDialog.focusColor, 2, 8));
    stateBackground.addState(new int[]{android.R.attr.state_pressed},
        DanmakuLoader.roundedBackground(styleDialog.surfaceColor, styleDialog.focusColor, 2, 8));
    stateBackground.addState(new int[]{android.R.attr.state_activated},
        DanmakuLoader.roundedBackground(styleDialog.surfaceColor, styleDialog.focusColor, 2, 8));
    // Enabled entries that are not complete get a red tint.
    stateBackground.addState(new int[0],
        DanmakuLoader.roundedBackground(
            !enabled || item.isComplete() ? styleDialog.surfaceColor : Color.argb(20, 179, 38, 30),
            !enabled || item.isComplete() ? styleDialog.strokeColor : Color.parseColor("#F1C9C6"), 1, 6));
    itemHolder.layout.setBackground(stateBackground);
    itemHolder.layout.setFocusable(true);
    itemHolder.layout.setClickable(true);
    itemHolder.layout.setOnFocusChangeListener(new RowFocusListener());
    // Row click uses ListActionListener code 0; the buttons below use 1 for more, 2 up, 3 down, 4
    // edit and 5 delete, all on the same holder.
    itemHolder.layout.setOnClickListener(
        new ListActionListener(itemHolder, 0));
    LinearLayoutCompat header =
        new LinearLayoutCompat(itemHolder.adapter.owner.requireContext());
    header.setGravity(Gravity.CENTER_VERTICAL);
    header.setOrientation(LinearLayoutCompat.HORIZONTAL);
    itemHolder.layout.addView(header, new LinearLayoutCompat.LayoutParams(-1, -2));
    // Numbering follows the list index, so with five entries shown reversed the top row reads "5.
    // ".
    MaterialTextView title =
        itemHolder.adapter.owner.createText((mappedPosition + 1) + ". " + item.getName(), 15,
            selected
                ? itemHolder.adapter.owner.titleColor
                : itemHolder.adapter.owner.mutedColor, true);
    header.addView(title, new LinearLayoutCompat.LayoutParams(0, -2, 1f));

    // The first true test wins: isOther, then isLive, then isWebHome, with the common label as
    // fallback; the detail and meta lines below use the same order.
    String typeText = itemHolder.adapter.owner.getString(item.isOther()
        ? R.string.setting_custom_csp_other
        : item.isLive()
        ? R.string.setting_custom_csp_live
        : item.isWebHome()
        ? R.string.setting_custom_csp_webhome
        : R.string.setting_custom_csp_common);
    var dialog = itemHolder.adapter.owner;
    MaterialTextView startupBadge =
        dialog.createText(typeText, 12, startupBadgeColor(dialog, item), true);
    startupBadge.setGravity(Gravity.CENTER);
    startupBadge.setSingleLine(true);
    startupBadge.setPadding(DisplayUtil.dp(8), DisplayUtil.dp(3),
        DisplayUtil.dp(8), DisplayUtil.dp(3));
    GradientDrawable badgeBackground =
        new GradientDrawable();
    badgeBackground.setColor(dialog.surfaceColor);
    badgeBackground.setStroke(DisplayUtil.dp(1),
        startupBadgeColor(dialog, item));
    badgeBackground.setCornerRadius(DisplayUtil.dp(6));
    startupBadge.setBackground(badgeBackground);
    header.addView(startupBadge);
    // The drag icon gets no click listener; it is driven by a RowTouchListener with code 1
    // instead.
    if (itemHolder.adapter.sortMode) {
      AppCompatImageButton dragIcon =
          itemHolder.adapter.owner.createIconButton(
              R.drawable.ic_action_drag,
              R.string.setting_custom_csp_sort_drag, null);
      AppCompatImageButton moreIcon =
          itemHolder.adapter.owner.createIconButton(
              R.drawable.ic_action_more_vert,
              R.string.setting_custom_csp_sort_more,
              new ListActionListener(itemHolder, 1));
      dragIcon.setOnTouchListener(
          new RowTouchListener(itemHolder,
              1));
      DanmakuLoader.linkFocus(itemHolder.layout, dragIcon);
      DanmakuLoader.linkFocus(itemHolder.layout, moreIcon);
      header.addView(dragIcon,
          DanmakuLoader.iconParams(8));
      header.addView(moreIcon,
          DanmakuLoader.iconParams(4));
    } else {
      AppCompatImageButton upIcon =
          itemHolder.adapter.owner.createIconButton(
              R.drawable.ic_subtitle_up,
              R.string.setting_custom_csp_up,
              new ListActionListener(itemHolder, 2));
      AppCompatImageButton downIcon =
          itemHolder.adapter.owner.createIconButton(
              R.drawable.ic_subtitle_down,
              R.string.setting_custom_csp_down,
              new ListActionListener(itemHolder, 3));
      DanmakuLoader.linkFocus(itemHolder.layout, upIcon);
      DanmakuLoader.linkFocus(itemHolder.layout, downIcon);
      header.addView(upIcon,
          DanmakuLoader.iconParams(8));
      header.addView(downIcon,
          DanmakuLoader.iconParams(4));
    }

    var spiderDialog = itemHolder.adapter.owner;
    String detailText;
    if (item.isOther()) {
      JsonElement args = item.getArgs();
      // Null or JSON-null args become an empty string; any other args are serialized with the
      // app's shared Gson.
      String argsText = args == null || args.isJsonNull() ? ""
          : App.instance.gson.toJson(args);
      // Long JSON is cut to 120 characters plus "...", so a 150-character string shows as 123
      // characters.
      if (!TextUtils.isEmpty(argsText) && argsText.length() > 120)
        argsText = argsText.substring(0, 120) + "...";
      detailText =
          item.getKind() + ": "
              + spiderDialog.displayValue(argsText);
    } else if (item.isLive()) {
      detailText =
          spiderDialog.getString(
              R.string.setting_custom_csp_live_url)
              + ": "
              + spiderDialog.displayValue(item.getUrl());
    } else if (item.isWebHome()) {
      detailText =
          spiderDialog.getString(
              R.string.setting_custom_csp_home_page)
              + ": "
              + spiderDialog.displayValue(item.getHomePage());
    } else {
      detailText =
          spiderDialog.getString(
              R.string.setting_custom_csp_api)
              + ": "
              + spiderDialog.displayValue(item.getApi());
    }
    // addLine's last argument is true for entries that are not enabled.
    itemHolder.adapter.owner.addLine(itemHolder.layout, detailText,
        !selected);
    // Only entries that are neither live nor other get a key line.
    if (!item.isLive() && !item.isOther()) {
      String suffix =
          itemHolder.adapter.owner.getString(
              R.string.setting_custom_csp_key) + ": " + item.getKey();
      itemHolder.adapter.owner.addLine(itemHolder.layout, suffix, !selected);
    }
    var metaDialog = itemHolder.adapter.owner;
    // The meta line starts with the active or incomplete text for enabled entries, or the disabled
    // text otherwise, then gets one type-specific part joined by " · ".
    String meta =
        metaDialog.isEntryEnabled(item)
            ? metaDialog.getString(
            item.isComplete() ? R.string.playback_webhook_active
                : R.string.playback_webhook_incomplete)
            : metaDialog.getString(R.string.setting_disable);
    // The invalid-extensions note applies only to web-home entries and comes before the type part.
    if (item.isWebHome() && item.extensionsInvalid)
      meta += " · " + metaDialog.getString(
          R.string.setting_custom_csp_extensions_invalid);
    if (item.isOther()) {
      meta += " · " + item.getKind();
    } else if (item.isLive()) {
      meta +=
          " · "
              + metaDialog.getString(R.string.setting_custom_csp_player_type)
              + " "
              + metaDialog.displayValue(String.valueOf(
                  item.getPlayerType()));
    } else if (item.isWebHome()) {
      // Empty extensions show the none string; otherwise the enable or disable label follows
      // isEntryEnabled(item).
      meta +=
          " · "
              + metaDialog.getString(
              R.string.setting_custom_csp_extensions_toggle)
              + " "
              + metaDialog.getString(
              TextUtils.isEmpty(
                  item.getExtensions())
                  ? R.string.none
                  : metaDialog.isEntryEnabled(item)
                      ? R.string.setting_enable
                      : R.string.setting_disable);
    } else {
      meta +=
          " · "
              + metaDialog.getString(R.string.setting_custom_csp_type)
              + " "
              + item.getType();
    }
    itemHolder.adapter.owner.addLine(itemHolder.layout, meta, !selected);
    // Sort-mode rows end here, without the action row.
    if (itemHolder.adapter.sortMode) return;
    LinearLayoutCompat actions =
        new LinearLayoutCompat(itemHolder.adapter.owner.requireContext());
    actions.setGravity(Gravity.CENTER_VERTICAL);
    actions.setOrientation(LinearLayoutCompat.HORIZONTAL);
    LinearLayout.LayoutParams actionsLp =
        new LinearLayoutCompat.LayoutParams(-1, -2);
    actionsLp.topMargin = DisplayUtil.dp(7);
    itemHolder.layout.addView(actions, actionsLp);
    // Shows the enable label in the highlighted style when the entry is enabled;
    // owner.togglesEnabled false leaves it unclickable and dimmed to 55% alpha.
    View enableButton =
        itemHolder.adapter.owner.createActionButton(
            selected
                ? R.string.setting_enable
                : R.string.setting_disable,
            selected, false);
    enableButton.setEnabled(itemHolder.adapter.owner.togglesEnabled);
    enableButton.setAlpha(
        itemHolder.adapter.owner.togglesEnabled ? 1f : 0.55f);
    DanmakuLoader.linkFocus(itemHolder.layout, enableButton);
    // EntryClickListener takes code 0 here and 1 on the home button, both holding the entry
    // itself.
    enableButton.setOnClickListener(
        new EntryClickListener(itemHolder, item, 0));
    actions.addView(enableButton,
        DanmakuLoader.actionParams(0));
    View editButton =
        itemHolder.adapter.owner.createActionButton(
            R.string.dialog_edit, false, false);
    DanmakuLoader.linkFocus(itemHolder.layout, editButton);
    editButton.setOnClickListener(
        new ListActionListener(itemHolder, 4));
    actions.addView(editButton,
        DanmakuLoader.actionParams(8));
    if (!item.isLive() && !item.isOther()) {
      // Highlights the home button when this entry's site key equals owner.selectedKey's current
      // value.
      boolean isHome =
          item.getSite().getKey().equals(
              itemHolder.adapter.owner.selectedKey.get());
      View homeButton =
          itemHolder.adapter.owner.createActionButton(
              R.string.setting_custom_csp_home, isHome, false);
      DanmakuLoader.linkFocus(itemHolder.layout, homeButton);
      homeButton.setOnClickListener(
          new EntryClickListener(itemHolder, item, 1));
      actions.addView(homeButton,
          DanmakuLoader.actionParams(8));
    }
    // The last createActionButton flag is true only for the delete button.
    View deleteButton =
        itemHolder.adapter.owner.createActionButton(
            R.string.setting_delete, false, true);
    DanmakuLoader.linkFocus(itemHolder.layout, deleteButton);
    deleteButton.setOnClickListener(
        new ListActionListener(itemHolder, 5));
    actions.addView(deleteButton,
        DanmakuLoader.actionParams(8));
  }

  @Override
  public final RecyclerHolder m(ViewGroup parent, int viewType) {
    // Creates an empty vertical, padded row with full width, wrapped height and a bottom margin; k
    // fills it on each bind.
    LinearLayoutCompat layout = new LinearLayoutCompat(parent.getContext());
    layout.setOrientation(LinearLayoutCompat.VERTICAL);
    layout.setPadding(DisplayUtil.dp(10), DisplayUtil.dp(9),
        DisplayUtil.dp(10), DisplayUtil.dp(9));
    ViewGroup.MarginLayoutParams params =
        new RecyclerView.LayoutParams(-1, -2);
    params.bottomMargin = DisplayUtil.dp(10);
    layout.setLayoutParams(params);
    return new ItemHolder(this, layout);
  }

  // Maps between adapter positions and list indices when the list is shown reversed.
  public final int toBoundedIndex(int position) {
    // Out-of-range positions give -1. Reversal is its own inverse, so the same formula also turns
    // list indices back into positions: with 5 items reversed, 1 maps to 3 and 3 maps back to 1.
    if (position < 0 || position >= items.size()) return -1;
    return reversed ? items.size() - 1 - position : position;
  }

  public final int toMappedIndex(int position) {
    // Unlike toBoundedIndex this has no range check, so callers must pass 0 to size - 1.
    return reversed ? items.size() - 1 - position : position;
  }

  public final void moveItem(int from, int to) {
    // Takes adapter positions, rejects out-of-range ones, and converts both to list indices before
    // moving.
    if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) return;
    performMove(toMappedIndex(from), toMappedIndex(to));
  }

  public final int performMove(int from, int to) {
    // from and to are list indices here; toBoundedIndex turns them into the adapter positions that
    // f and g receive and that the method returns.
    if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) return -1;
    // Same index: nothing moves and orderChanged is left as it was, but the position is still
    // returned.
    if (from == to) return toBoundedIndex(to);
    // Positions are taken before the list changes; the size stays the same, so the mapping still
    // holds after the move.
    int prefrom = toBoundedIndex(from);
    int postto = toBoundedIndex(to);
    // Remove then insert shifts every entry between the two indices by one.
    ListEntry item = (ListEntry) items.remove(from);
    items.add(to, item);
    owner.orderChanged = true;
    // Worked case: five items reversed, moveItem(0, 2) calls performMove(4, 2); prefrom is 0 and
    // postto 2, entry 4 moves to index 2, f gets 0 and 2, and g gets start 0 and count 3.
    f(prefrom, postto);
    g(Math.min(prefrom, postto), Math.abs(prefrom - postto) + 1);
    return postto;
  }

  private static int startupBadgeColor(
      DanmakuLoader owner, ListEntry item) {
    // Disabled entries use mutedColor; enabled ones get the active status color only when complete
    // with valid extensions, and the fixed warning color otherwise.
    if (!owner.isEntryEnabled(item)) return owner.mutedColor;
    return item.isComplete() && !item.extensionsInvalid
        ? App.instance.getColor(R.color.dialog_status_active)
        : Color.parseColor("#B3261E");
  }
}
