package unnamed;

import com.google.android.material.textview.MaterialTextView;

/**
 * A date row of a channel's programme guide.
 */
public final class ProgramHolder extends RecyclerHolder {
    public final MaterialTextView text;

    public ProgramHolder(MaterialTextView text) {
        super(text);
        this.text = text;
    }
}
