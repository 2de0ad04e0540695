/*
 * Binds four unrelated layouts in one class. Each constructor stores the root, the variant it is
 * given and only its own views; every other view field stays null. Callers must read variant and
 * cast the Object fields to the types that constructor took. getRoot returns the root whichever
 * constructor ran.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * One binding class for four layouts; variant records which constructor built it, and a field is
 * set only by the constructor that names it.
 */
public final class ConfigDialogBinding implements ViewBinding {
    /**
     * Stored exactly as passed; no constructor checks it against the views it receives.
     */
    public final int variant;
    public final View root;
    // Variant 3, the config edit dialog.
    public Object choose, name, negative, positive, title, url;
    // Variant 5, the received-video sheet.
    public Object frame, from, image, play, progress;
    // The site and group dialog.
    public Object block, groupList, groupScroll, keyword, recycler, search;
    // Variant 11, the danmaku timing page.
    public Object durationSlider, durationValue, fixedDurationSlider, fixedDurationValue, timeOffsetSlider, timeOffsetValue;

    /**
     * Edit dialog views under a LinearLayoutCompat root; the frame, group and slider fields stay
     * null.
     */
    public ConfigDialogBinding(LinearLayoutCompat root, TextInputLayout choose, TextInputEditText name, MaterialButton negative, MaterialButton positive, MaterialTextView title, TextInputEditText url, int variant) {
        this.variant = variant;
        this.root = root;
        this.choose = choose;
        this.name = name;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
        this.url = url;
    }

    /**
     * Sheet views under a RelativeLayout root. progress holds a nested ProgressBinding, not a
     * plain view.
     */
    public ConfigDialogBinding(RelativeLayout root, FrameLayout frame, MaterialTextView from, ShapeableImageView image, MaterialTextView name, FrameLayout play, ProgressBinding progress, int variant) {
        this.variant = variant;
        this.root = root;
        this.frame = frame;
        this.from = from;
        this.image = image;
        this.name = name;
        this.play = play;
        this.progress = progress;
    }

    /**
     * Search and group views under a LinearLayoutCompat root. recycler is the app's
     * CustomRecyclerView, and keyword is the text field.
     */
    public ConfigDialogBinding(LinearLayoutCompat root, AppCompatImageView block, LinearLayoutCompat groupList, HorizontalScrollView groupScroll, TextInputEditText keyword, CustomRecyclerView recycler, AppCompatImageView search, int variant) {
        this.variant = variant;
        this.root = root;
        this.block = block;
        this.groupList = groupList;
        this.groupScroll = groupScroll;
        this.keyword = keyword;
        this.recycler = recycler;
        this.search = search;
    }

    /**
     * Three slider and value-text pairs for duration, fixed duration and time offset; every other
     * view field stays null.
     */
    public ConfigDialogBinding(LinearLayoutCompat root, Slider durationSlider, MaterialTextView durationValue, Slider fixedDurationSlider, MaterialTextView fixedDurationValue, Slider timeOffsetSlider, MaterialTextView timeOffsetValue, int variant) {
        this.variant = variant;
        this.root = root;
        this.durationSlider = durationSlider;
        this.durationValue = durationValue;
        this.fixedDurationSlider = fixedDurationSlider;
        this.fixedDurationValue = fixedDurationValue;
        this.timeOffsetSlider = timeOffsetSlider;
        this.timeOffsetValue = timeOffsetValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
