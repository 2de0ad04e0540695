/*
 * Hosts one TypeFragment, built from a key, a type class and a column count passed in as
 * arguments. createFolder packs these values into a Bundle. initView reads them back, gathers the
 * filters' initial selections into a map and adds the child fragment to the container that
 * createView checked for. hasBackStack reports whether that child manager holds any back-stack
 * entries.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Style;

import java.util.ArrayList;
import java.util.HashMap;

public class FolderFragment extends BaseFragment {

	public com.tornerix.android.tv.bean.Class typeClass;

	/**
	 * 功能：创建文件夹 fragment，参数通过 Bundle 传递。
	 */
	public static FolderFragment createFolder(String key, com.tornerix.android.tv.bean.Class type, int column) {
		Bundle bundle = new Bundle();
		// The column is stored under "y", and initView reads it back with getInt("y").
		bundle.putInt("y", column);
		bundle.putString("key", key);
		bundle.putParcelable("type", type);
		FolderFragment fm = new FolderFragment();
		fm.setArguments(bundle);
		return fm;
	}

	@Override
	public final boolean hasBackStack() {
		return getChildFragmentManager().getBackStackEntryCount() > 0;
	}

	@Override
	public final LayoutBinding createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(com.lanmo.android.lab.R.layout.fragment_folder, container, false);
		// Only the container's presence is checked; the binding wraps the inflated root as a
		// FrameLayout.
		if ((FragmentContainerView) ViewFinder.findChild(view, com.lanmo.android.lab.R.id.container) != null) {
			return new FragmentFolderBinding((FrameLayout) view);
		}
		// When the container is missing, Errors.raise gets the resource name, and the null return
		// is reached only if raise returns.
		Errors.raise("Missing required view with ID: "
				.concat(view.getResources().getResourceName(com.lanmo.android.lab.R.id.container)));
		return null;
	}

	/**
	 * 功能：初始化 fragment，缺少类型参数时直接退出。
	 */
	@Override
	public final void initView() {
		typeClass = (com.tornerix.android.tv.bean.Class) requireArguments().getParcelable("type");
		// With no type argument, no child is added and the container stays empty.
		if (typeClass == null) {
			return;
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		String sortKey = requireArguments().getString("key");
		String currentType = typeClass.getTypeId();
		Style style = typeClass.getStyle();
		HashMap extend = new HashMap<>();
		// Only filters with a non-null initial value contribute; each is keyed by the filter key
		// and maps to whatever setSelected returns for that initial value.
		for (Filter item : typeClass.getFilters()) {
			if (item.getInit() != null) {
				extend.put(item.getKey(), item.setSelected(item.getInit()));
			}
		}
		transaction.add(com.lanmo.android.lab.R.id.container, TypeFragment.newInstance(sortKey, currentType, style, extend, typeClass.isFolder(), requireArguments().getInt("y")), null);
		// commit() schedules the transaction, so the child fragment is attached asynchronously
		// rather than before initView returns.
		transaction.commit();
	}
}
