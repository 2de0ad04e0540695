package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of backup files (FragmentHolder kind 17): a row restores its backup, its delete button
 * removes the file (FileActionClickListener); the list closes once no backup is left.
 */
public class ImportExportFragment extends DialogFragment implements RestoreListener {
    public FragmentHolder adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new FragmentHolder(this));
        return recyclerView;
    }
}
