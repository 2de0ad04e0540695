/*
 * List adapter that renders each lab item as a row: a() reports the count, m() inflates the row
 * layout into an InfoViewHolder, and k() fills it. Binding picks the version and size matching the
 * device ABI, loads the icon with Glide, shows a new-version badge when the offered version is
 * newer than the recorded one, and derives a single status tag from availability, running commands
 * and install state. Row clicks and long-clicks go to ClickDispatcher and LongClickHandler with
 * this adapter and the item.
 */
package com.tornerix.android.tv.lab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickDispatcher;
import unnamed.InfoViewHolder;
import unnamed.LongClickHandler;
import unnamed.RecyclerHolder;
import unnamed.y24;

public final class LabItemAdapter extends y24 {
    /**
     * Raw list filled elsewhere; k() casts every entry to LabModels.Item, so any other type added
     * here fails at bind time.
     */
    public final ArrayList items = new ArrayList<>();
    public final LabActivity activity;
    public final LabActivity hostActivity;

    public LabItemAdapter(LabActivity activity, LabActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * The first download whose arch equals LabFiles.abi() and whose version is non-empty wins;
     * otherwise item.version, or "" when that is null. Example: one entry for another arch plus
     * one for the device ABI with version "2.1" gives "2.1"; a matching entry with an empty
     * version is skipped.
     */
    public static String resolveVersion(LabModels.Item item) {
        List<LabModels.Download> downloads = item.downloads;
        if (downloads != null) {
            for (LabModels.Download d : downloads) {
                if (LabFiles.abi().equals(d.arch) && d.version != null && !d.version.isEmpty()) {
                    return d.version;
                }
            }
        }
        return item.version != null ? item.version : "";
    }

    @Override
    public final int a() { return items.size(); }

    @Override
    public final void k(RecyclerHolder holder, int position) {
        InfoViewHolder vh = (InfoViewHolder) holder;
        LabModels.Item item = (LabModels.Item) items.get(position);
        TextView nameView = vh.titleView;
        View rowView = vh.itemView;
        ImageView iconView = vh.iconView;
        TextView statusView = vh.statusView;

        nameView.setText(item.name + " " + resolveVersion(item));
        vh.infoView.setText(item.info != null ? item.info : "");
        // A null or empty icon uses the bundled logo directly; otherwise the same logo serves as
        // the placeholder and as the error fallback.
        String iconUrl = item.icon != null ? item.icon : "";
        if (iconUrl.isEmpty()) {
            iconView.setImageResource(R.drawable.ic_logo);
        } else {
            Glide.with(activity).load(iconUrl)
                .placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).into(iconView);
        }
        vh.versionView.setText(resolveVersion(item));
        // Size comes from the first download for the device ABI with a non-null size, independent
        // of the entry resolveVersion chose; if there is none, the label is empty.
        vh.sizeView.setText(item.downloads != null
            ? (item.downloads.stream()
                .filter(d -> LabFiles.abi().equals(d.arch) && d.size != null)
                .map(d -> d.size).findFirst().orElse(""))
            : "");
        boolean installed = LabFiles.isInstalled(activity, item);
        // A command counts as running under the key item.name + "/" + cmd.id; null commands means
        // nothing is running.
        boolean hasRunningCmd = item.commands != null && item.commands.stream()
            .anyMatch(cmd -> LabCommandRunner.isRunning(item.name + "/" + cmd.id));
        // The installed version is stored under "installed_" + item name; the value is empty when
        // nothing was recorded.
        String installedVer = LabSettings.prefs().getString(
            "installed_" + item.name, "");
        // The badge needs the item installed, a non-empty recorded version and
        // compareVersions(offered, recorded) > 0; an empty record hides the badge even for an
        // installed item.
        boolean needsUpdate = installed && !installedVer.isEmpty()
            && LabFiles.compareVersions(resolveVersion(item), installedVer) > 0;
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden badge takes no space.
        vh.newVersionView.setVisibility(needsUpdate ? 0 : 8);

        // Status precedence: unavailable beats running, and running beats installed, so an
        // installed item with a live command shows as running.
        if (!item.available) {
            statusView.setText("未上线");
            statusView.setBackgroundResource(R.drawable.shape_lab_unavailable);
        } else if (hasRunningCmd) {
            statusView.setText(R.string.lab_running);
            statusView.setBackgroundResource(R.drawable.shape_lab_running_tag);
        } else if (installed) {
            statusView.setText(R.string.lab_installed);
            statusView.setBackgroundResource(R.drawable.shape_lab_installed);
        } else {
            statusView.setText(R.string.lab_not_installed);
            statusView.setBackgroundResource(R.drawable.shape_lab_not_installed);
        }
        // Listeners are reassigned on every bind, so a recycled row acts on the item it now shows.
        rowView.setOnClickListener(new ClickDispatcher(this, item, 23));
        rowView.setOnLongClickListener(new LongClickHandler(this, item, 3));
    }

    @Override
    public final RecyclerHolder m(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_lab_package, parent, false);
        return new InfoViewHolder(view);
    }
}
