/*
 * A recycler holder that looks up its title, info, version, status, size, new-version and icon
 * views by ID once, in the constructor. Binding code then reuses these fields instead of searching
 * the view again. findViewById returns null for an ID the layout lacks, so a field can be null if
 * this holder is used with such a layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmo.android.lab.R;

public final class InfoViewHolder extends RecyclerHolder {

    public final TextView infoView;

    public final TextView newVersionView;

    public final TextView sizeView;

    public final TextView statusView;

    public final TextView titleView;

    public final TextView versionView;

    public final ImageView iconView;

    public InfoViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.infoView = (TextView) view.findViewById(R.id.info);
        this.versionView = (TextView) view.findViewById(R.id.version);
        this.statusView = (TextView) view.findViewById(R.id.status);
        this.sizeView = (TextView) view.findViewById(R.id.size);
        this.newVersionView = (TextView) view.findViewById(R.id.newVersion);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
    }
}
