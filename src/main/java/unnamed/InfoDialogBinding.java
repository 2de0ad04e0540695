package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.Tensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A binding for three small layouts (variant records which constructor built it), or, from
 * create, the output buffers of the pitch model.
 */
public final class InfoDialogBinding implements LayoutBinding {
    public final int variant;
    public View root;
    // Variant 17, the info dialog.
    public Object header, title, url;
    // Variant 20, the video text sheet.
    public Object content, scroll;
    // Variant 24, the collected search results.
    public Object collect, recycler, toolbar;
    // The pitch model outputs (PitchOutput), the same buffers by output index for a run, and
    // the note and onset outputs among them.
    public Object outputs, outputMap, noteOutput, onsetOutput;

    public InfoDialogBinding(int variant) {
        this.variant = variant;
    }

    public InfoDialogBinding(NestedScrollView root, MaterialTextView header, MaterialTextView title, MaterialTextView url, int variant) {
        this.variant = variant;
        this.root = root;
        this.header = header;
        this.title = title;
        this.url = url;
    }

    public InfoDialogBinding(LinearLayoutCompat root, MaterialTextView content, NestedScrollView scroll, MaterialTextView title, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.scroll = scroll;
        this.title = title;
    }

    public InfoDialogBinding(LinearLayoutCompat root, CustomRecyclerView collect, RecyclerView recycler, MaterialToolbar toolbar, int variant) {
        this.variant = variant;
        this.root = root;
        this.collect = collect;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    /**
     * A buffer for every output of the model. The note and onset outputs are found by name, else
     * by order among the 88-key outputs (note first, then onset).
     */
    public static InfoDialogBinding create(InterpreterApi interpreter) {
        InfoDialogBinding map = new InfoDialogBinding(30);
        ArrayList<PitchOutput> outputs = new ArrayList<>();
        HashMap<Integer, Object> byIndex = new HashMap<>();
        PitchOutput firstKeys = null, secondKeys = null;
        for (int i = 0; i < interpreter.getOutputTensorCount(); i++) {
            Tensor tensor = interpreter.getOutputTensor(i);
            PitchOutput output = new PitchOutput(tensor.name(), tensor.shape());
            outputs.add(output);
            byIndex.put(i, output.data);
            String name = String.valueOf(tensor.name()).toLowerCase(Locale.ROOT);
            if (name.contains("note")) map.noteOutput = output;
            else if (name.contains("onset")) map.onsetOutput = output;
            if (output.shape[2] == 88) {
                if (firstKeys == null) firstKeys = output;
                else if (secondKeys == null) secondKeys = output;
            }
        }
        if (map.noteOutput == null) map.noteOutput = firstKeys;
        if (map.onsetOutput == null && secondKeys != map.noteOutput) map.onsetOutput = secondKeys;
        map.outputs = outputs;
        map.outputMap = byIndex;
        return map;
    }

    // The outputs as name[shape] for logs.
    public String describe() {
        StringBuilder text = new StringBuilder();
        for (Object item : (ArrayList) outputs) {
            PitchOutput output = (PitchOutput) item;
            if (text.length() > 0) text.append(", ");
            text.append(output.name).append(java.util.Arrays.toString(output.shape));
        }
        return text.toString();
    }

    @Override
    public View getRoot() {
        return root;
    }
}
