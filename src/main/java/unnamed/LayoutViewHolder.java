/*
 * Holds a binding and a view model for one of three item layouts. The layoutType field records
 * which constructor built the holder: 0 for the cloud layout, 1 for a cloud list item and 2 for a
 * danmaku settings item.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LayoutViewHolder extends RecyclerHolder {
   public final int layoutType;
   public final je5 binding;
   public final ItemViewModel viewModel;

   public LayoutViewHolder(AudioRouteListener cloudLayoutBinding, ItemViewModel cloudViewModel) {
      // Each constructor casts the binding's root to that layout's view class before handing it to
      // the superclass.
      super((LinearLayoutCompat)cloudLayoutBinding.root);
      this.layoutType = 0;
      this.binding = cloudLayoutBinding;
      this.viewModel = cloudViewModel;
   }

   public LayoutViewHolder(DataPresenter cloudListItemBinding, ItemViewModel cloudViewModel) {
      super((RelativeLayout)cloudListItemBinding.root);
      this.layoutType = 1;
      this.binding = cloudListItemBinding;
      this.viewModel = cloudViewModel;
   }

   public LayoutViewHolder(DanmakuSettingsBinding danmakuSettingsItemBinding, ItemViewModel danmakuSettingsViewModel) {
      super((RelativeLayout)danmakuSettingsItemBinding.root);
      this.layoutType = 2;
      this.binding = danmakuSettingsItemBinding;
      this.viewModel = danmakuSettingsViewModel;
   }
}
