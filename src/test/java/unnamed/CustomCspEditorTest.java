package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The custom CSP editor: an entry added as JSON, rows moved and deleted, all stored on confirm. */
@RunWith(RobolectricTestRunner.class)
public class CustomCspEditorTest {

    @Test
    public void addedMovedAndDeletedEntriesAreStoredOnConfirm() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Prefs.putString("[{\"kind\":\"site\",\"data\":{\"key\":\"a\",\"name\":\"A\",\"api\":\"csp_A\"}},"
                + "{\"kind\":\"live\",\"data\":{\"name\":\"L\",\"url\":\"http://l\"}}]", "custom_csp");
        DanmakuLoader editor = new DanmakuLoader();
        editor.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Add (taps within 500 ms of the clock's start count as repeats): the new entry opens as
        // JSON; text that is no JSON object keeps the editor open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        new SettingsClickListener(editor, 8).onClick(null);
        editor.editor.jsonText = "{\"key\":\"b\"";
        new SettingsClickListener(editor, 3).onClick(null);
        assertTrue(editor.editing);
        editor.editor.jsonText = "{\"key\":\"b\",\"name\":\"B\",\"api\":\"csp_B\"}";
        new SettingsClickListener(editor, 3).onClick(null);
        RecyclerView list = editor.binding.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        // Row 0 moves down, then the last row (B) is deleted, and confirm stores the list.
        new ListActionListener((ItemHolder) list.findViewHolderForAdapterPosition(0), 3).onClick(null);
        new ListActionListener((ItemHolder) list.findViewHolderForAdapterPosition(2), 5).onClick(null);
        new SettingsClickListener(editor, 3).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, DanmakuLoader.load().size());
        assertEquals("L", DanmakuLoader.load().get(0).getName());
        assertEquals("A", DanmakuLoader.load().get(1).getName());
    }
}
