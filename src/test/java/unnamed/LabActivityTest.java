package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lab: opened from the enhance list, a pasted config lists its tools, and a tool opens its page. */
@RunWith(RobolectricTestRunner.class)
public class LabActivityTest {

    @Test
    public void anImportedToolIsListedAndOpensItsPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.lab.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LabActivity.class.getName(), started.getComponent().getClassName());
        LabActivity lab = Robolectric.buildActivity(LabActivity.class, started).setup().get();
        Screens.clickText(lab.getWindow().getDecorView(), "导入");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.first(dialog.getWindow().getDecorView(), EditText.class).setText("{\"items\":[{\"name\":\"工具甲\",\"info\":\"说明\"}]}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> !lab.adapter.items.isEmpty());
        assertEquals("工具甲", ((LabModels.Item) lab.adapter.items.get(0)).name);
        assertEquals(View.GONE, lab.emptyView.getVisibility());
        Screens.clickText(lab.getWindow().getDecorView(), "说明");
        Intent detail = shadowOf(lab).getNextStartedActivity();
        assertEquals(LabDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("工具甲", detail.getStringExtra("item"));
    }
}
