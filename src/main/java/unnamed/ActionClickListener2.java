/*
 * Routes clicks from many screens through one listener class. The integer action picks a branch in
 * onClick, and target and payload are cast to whatever types that branch expects, so a mismatched
 * pair fails with a ClassCastException on click. Most branches pass a clicked item to an owner or
 * listener reached through the target, such as a holder's adapter or a dialog. Others edit views
 * directly, toggle persisted settings or build a clipboard report. The listener holds only its
 * three final fields, and every effect lands on the target, the payload or shared objects such as
 * prefs and static flags.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.service.ManageService;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 24 have their own cases, and any other value falls to
     * the search-word branch.
     */
    public final int action;
    /**
     * Receiver of the action, whose runtime type must match what the chosen branch casts it to.
     */
    public final Object target;
    /**
     * Argument for the branch, such as a clicked item, a string or a task, cast per branch like
     * target.
     */
    public final Object payload;

    public ActionClickListener2(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds an action-7 listener that opens the lab form, with the form views as target and the
     * activity as payload, which is the order case 7 casts them in.
     */
    public ActionClickListener2(BaseActivity baseActivity, ConfigState configState, LabFormViews cView) {
        this.action = 7;
        this.target = cView;
        this.payload = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int blocked = 0;
        switch (action) {
            case 0: {
                Dialog dialog = (Dialog) this.target;
                StreamPump taskRunnable = (StreamPump) this.payload;
                // The static confirmation flag is set first, then the dialog closes, and only then
                // does the task run.
                ManageService.confirmed = true;
                dialog.dismiss();
                taskRunnable.run();
                return;
            }
            case 1: {
                SiteFilterController siteFilterController = (SiteFilterController) this.target;
                EditText editText = (EditText) this.payload;
                siteFilterController.onInputSubmit(editText);
                return;
            }
            case 2: {
                SiteFilterController siteFilterController2 = (SiteFilterController) this.target;
                String selectedKeyName = (String) this.payload;
                // A payload that resolves to a known site has both its key and its display name
                // removed, since either may be in the list, while an unknown string is removed as
                // given; ArrayList.remove drops only the first equal entry.
                Site findSite = NovelSourceConfig.findSite(selectedKeyName);
                ArrayList<String> arrayList = siteFilterController2.selectedKeys;
                if (findSite != null) {
                    arrayList.remove(findSite.getKey());
                    siteFilterController2.selectedKeys.remove(findSite.getDisplayName());
                } else {
                    arrayList.remove(selectedKeyName);
                }
                // The chips are redrawn after the list changes so the shown selection matches
                // selectedKeys.
                siteFilterController2.refreshChips();
                return;
            }
            case 3: {
                DanmakuDialog danmakuDialog = (DanmakuDialog) this.target;
                DiagnosisResult result = (DiagnosisResult) this.payload;
                // Builds a plain-text diagnosis report from the result fields, one labelled line
                // each, and puts it on the clipboard under the same label as its heading.
                ClipboardManager clipboardManager = (ClipboardManager) danmakuDialog.requireContext().getSystemService("clipboard");
                CompositeKey2 conclusion = result.conclusion;
                StringBuilder report = new StringBuilder("播放链路诊断报告\n资源来源：");
                report.append(ValueObject.describe(result.hosts.source));
                report.append("\n播放域名：");
                report.append(PlaybackHosts.formatHost(result.hosts.playHost));
                report.append("\n上游域名：");
                report.append(PlaybackHosts.formatHost(result.hosts.upstreamHost));
                report.append("\n资源大小：");
                report.append(ReportFormat.formatSize(result.size));
                report.append("\n资源需求：");
                report.append(ReportFormat.formatDemand(result.demand));
                report.append("\n直链单连接基准：");
                report.append(ReportFormat.formatSample(result.baseline));
                report.append('\n');
                // Only multi-connection direct samples are listed
                Iterator<TimedItem> it = result.directResults.iterator();
                while (it.hasNext()) {
                    TimedItem next = it.next();
                    // With indexes 1, 2 and 4, for example, only the samples for 2 and 4 get a
                    // line.
                    if (next.index > 1) {
                        report.append(next.id);
                        report.append("：");
                        report.append(ReportFormat.formatSample(next));
                        report.append('\n');
                    }
                }
                // Every proxy sample is listed, labelled with its index as the thread count.
                Iterator<TimedItem> it2 = result.proxyResults.iterator();
                while (it2.hasNext()) {
                    TimedItem next2 = it2.next();
                    report.append("Go代理 ").append(next2.index).append("线程：").append(ReportFormat.formatSample(next2));
                    report.append('\n');
                }
                report.append("App DataSource：").append(ReportFormat.formatSample(result.dataSource));
                report.append("\n播放观察：重缓冲 ").append(result.rebufferCount).append(" 次 / ").append(result.rebufferMs).append(" ms，掉帧 ").append(result.droppedFrames);
                report.append("\n采样：").append(result.rounds).append("轮，中位数；证据稳定性 ").append(ReportFormat.formatLevel(result.stability));
                // The verdict and its confidence level come from the conclusion read before the
                // report starts.
                report.append("\n结论：").append(conclusion.verdict).append("（").append(ReportFormat.formatLevel(conclusion.confidence)).append("置信度）");
                report.append("\n说明：各网络轮次使用相隔较远的独立Range，降低本地Go缓存和预取对后续结果的污染；报告不包含URL、Cookie、Token或请求头内容；公共网络未借助第三方跨地域测速点。");
                clipboardManager.setPrimaryClip(ClipData.newPlainText("播放链路诊断报告", report.toString()));
                PlaybackHelper.showToast("脱敏报告已复制");
                return;
            }
            case 4: {
                ParseHolder parseHolder = (ParseHolder) this.target;
                Parse parse = (Parse) this.payload;
                // The adapter owner must implement ParseListener, and it receives the chosen
                // parse.
                ParseListener parseListener = (ParseListener) parseHolder.adapter.owner;
                parseListener.onParseSelected(parse);
                return;
            }
            case 5: {
                FragmentHolder multiTypeAdapter = (FragmentHolder) this.target;
                Vod vod = (Vod) this.payload;
                VodSelectListener vodClickHandler = (VodSelectListener) multiTypeAdapter.owner;
                vodClickHandler.onVodSelected(vod);
                return;
            }
            case 6: {
                FragmentHolder multiTypeAdapter2 = (FragmentHolder) this.target;
                String text = (String) this.payload;
                // The suggestion replaces the keyword, the cursor moves to its end and a search
                // starts at once; the default branch does the same with a Word.Data title.
                SearchFragment searchFragment = (SearchFragment) multiTypeAdapter2.owner;
                ((TextInputEditText) searchFragment.binding.keyword).setText(text);
                ((TextInputEditText) searchFragment.binding.keyword).setSelection(text.length());
                searchFragment.search();
                return;
            }
            case 7: {
                LabFormViews labFormViews = (LabFormViews) this.target;
                BaseActivity baseActivity = (BaseActivity) this.payload;
                JsonObject jsonObject = labFormViews.config;
                // Without a loaded config the click does nothing. With one, the form is marked
                // secure, extras are parsed, an index is chosen from them and the form is shown,
                // in that order, because the index depends on the parsed extras.
                if (jsonObject != null) {
                    labFormViews.secure = true;
                    labFormViews.extras = ConfigUtils.parseExtras(jsonObject);
                    labFormViews.selectedIndex = ConfigUtils.selectIndex(labFormViews.extras);
                    ConfigUtils.showForm(baseActivity, labFormViews);
                    return;
                }
                return;
            }
            case 8: {
                VodGridHolder vodGridHolder = (VodGridHolder) this.target;
                Vod vod2 = (Vod) this.payload;
                // The grid holder here and the row holder in the next case both forward the item
                // to their adapter's listener.
                vodGridHolder.adapter.listener.onItemClick(vod2);
                return;
            }
            case 9: {
                VodRowHolder vodRowHolder = (VodRowHolder) this.target;
                Vod vod3 = (Vod) this.payload;
                vodRowHolder.adapter.listener.onItemClick(vod3);
                return;
            }
            case 10: {
                SiteAdapter siteAdapter = (SiteAdapter) this.target;
                Site site = (Site) this.payload;
                SiteGroupDialog siteGroupDialog = siteAdapter.listener;
                // With includeHidden set, the click toggles blocking instead of choosing a site,
                // and the dialog stays open.
                if (siteGroupDialog.includeHidden) {
                    // Toggle the site's key in the persisted block list
                    String key = site.getKey();
                    // blocked becomes 1 when the non-empty key is already in the block set, so the
                    // next step removes it; otherwise it adds it, and empty keys are never
                    // written.
                    if (!TextUtils.isEmpty(key) && GroupFilter.blockedKeys().contains(key)) {
                        blocked = 1;
                    }
                    if (!TextUtils.isEmpty(site.getKey())) {
                        Set<String> keys = GroupFilter.blockedKeys();
                        if (blocked == 0) {
                            keys.add(site.getKey());
                        } else {
                            keys.remove(site.getKey());
                        }
                        // The whole set is saved as a JSON array string under site_block_keys, and
                        // the list is then filtered again.
                        Prefs.put(App.instance.gson.toJson(new ArrayList(keys)), "site_block_keys");
                    }
                    siteGroupDialog.applyKeyword();
                    return;
                }
                // In normal mode the parent listener, if set, receives the site, and the dialog is
                // dismissed in either case.
                SiteListener siteListener = siteGroupDialog.parentSite;
                if (siteListener != null) {
                    siteListener.onSiteSelected(site);
                }
                siteGroupDialog.dismiss();
                return;
            }
            case 11: {
                DeviceAdapter deviceAdapter = (DeviceAdapter) this.target;
                Device device = (Device) this.payload;
                ((DeviceListener) deviceAdapter.listener).onDeviceSelected(device);
                return;
            }
            case 12: {
                FragmentHolder multiTypeAdapter3 = (FragmentHolder) this.target;
                CastMember castMember = (CastMember) this.payload;
                TmdbPlayActivity tmdbPlayActivity = ((ActivityArgs) multiTypeAdapter3.owner).activity;
                // Cast members with an id of 0 or less are ignored. Otherwise the works block is
                // shown with a horizontal list stripped of its old adapter, and the works load on
                // a new thread through DeferredAction2 with code 22.
                if (castMember.id > 0) {
                    tmdbPlayActivity.actorWorksTitleView.setText(castMember.name + " 的作品");
                    tmdbPlayActivity.actorWorksBlock.setVisibility(0);
                    tmdbPlayActivity.actorWorksView.setLayoutManager(new LinearLayoutManager(tmdbPlayActivity, 0, false));
                    tmdbPlayActivity.actorWorksView.setAdapter(null);
                    new Thread(new DeferredAction2(tmdbPlayActivity, castMember, 22)).start();
                    return;
                }
                return;
            }
            case 13: {
                FragmentHolder multiTypeAdapter4 = (FragmentHolder) this.target;
                RelatedItem relatedItem = (RelatedItem) this.payload;
                ActivityArgs activityArgs = (ActivityArgs) multiTypeAdapter4.owner;
                int index = activityArgs.index;
                TmdbPlayActivity tmdbPlayActivity2 = activityArgs.activity;
                // Both index values open the search screen with the related item's title and
                // category.
                switch (index) {
                    case 0: {
                        SearchActivity.start(tmdbPlayActivity2, relatedItem.title, relatedItem.category, null);
                        return;
                    }
                    default: {
                        SearchActivity.start(tmdbPlayActivity2, relatedItem.title, relatedItem.category, null);
                        return;
                    }
                }
            }
            case 14: {
                ((CallbackHolder) this.target).onInputSubmit((EditText) this.payload);
                return;
            }
            case 15: {
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                String pattern = (String) this.payload;
                // Removes the first matching pattern from the holder's list and refreshes it; an
                // absent pattern leaves the list unchanged.
                ArrayList arrayList2 = (ArrayList) callbackHolder.patterns;
                arrayList2.remove(pattern);
                callbackHolder.refresh();
                return;
            }
            case 16: {
                FragmentHolder multiTypeAdapter5 = (FragmentHolder) this.target;
                String imageUrl = (String) this.payload;
                TmdbPlayActivity tmdbPlayActivity3 = ((ActivityArgs) multiTypeAdapter5.owner).activity;
                // Glide loads the image into the still view with a black placeholder, and the
                // viewer becomes visible at once rather than after the load finishes.
                com.bumptech.glide.Glide.with(tmdbPlayActivity3.stillImageView).load(imageUrl).placeholder(android.R.color.black).into(tmdbPlayActivity3.stillImageView);
                tmdbPlayActivity3.stillViewer.setVisibility(0);
                return;
            }
            case 17: {
                ValueAdapter valueAdapter = (ValueAdapter) this.target;
                Value value = (Value) this.payload;
                List list = valueAdapter.items;
                Iterator it3 = list.iterator();
                // Each value in the adapter receives the clicked value through setSelected, and
                // then every row is redrawn.
                while (it3.hasNext()) {
                    ((Value) it3.next()).setSelected(value);
                }
                valueAdapter.notifyItemRangeChanged(0, list.size());
                VodFragment vodFragment = valueAdapter.fragment;
                String key2 = valueAdapter.key;
                FolderFragment currentFragment = vodFragment.currentFragment();
                if (currentFragment != null) {
                    // The key and value reach the TypeFragment in the current folder's container
                    // through DispatchConsumer with code 3. Nothing is sent when there is no
                    // current folder or when that container holds no fragment.
                    Optional.ofNullable((TypeFragment) currentFragment.getChildFragmentManager().findFragmentById(R.id.container)).ifPresent(new DispatchConsumer(key2, value, 3));
                    return;
                }
                return;
            }
            case 18: {
                TextInputEditText textInputEditText = (TextInputEditText) this.target;
                String text2 = (String) this.payload;
                textInputEditText.setText(text2);
                // The cursor moves to the end only when the field reports text, and focus and the
                // keyboard follow either way.
                if (textInputEditText.getText() != null) {
                    textInputEditText.setSelection(textInputEditText.getText().length());
                }
                textInputEditText.requestFocus();
                PatternHolder.showKeyboard(textInputEditText);
                return;
            }
            case 19: {
                InputDialog inputDialog = (InputDialog) this.target;
                VideoActionTask videoActionTask = (VideoActionTask) this.payload;
                // The dialog is dismissed before the task runs.
                inputDialog.dismiss();
                videoActionTask.run();
                return;
            }
            case 20: {
                LayoutViewHolder layoutViewHolder = (LayoutViewHolder) this.target;
                Vod vod4 = (Vod) this.payload;
                // Actions 20, 21 and 22 all hand the item to the holder's view model.
                layoutViewHolder.viewModel.onVodClick(vod4);
                return;
            }
            case 21: {
                LayoutViewHolder layoutViewHolder2 = (LayoutViewHolder) this.target;
                Vod vod5 = (Vod) this.payload;
                layoutViewHolder2.viewModel.onVodClick(vod5);
                return;
            }
            case 22: {
                LayoutViewHolder layoutViewHolder3 = (LayoutViewHolder) this.target;
                Vod vod6 = (Vod) this.payload;
                layoutViewHolder3.viewModel.onVodClick(vod6);
                return;
            }
            case 23: {
                RequestLog requestLog = (RequestLog) this.target;
                // Stores the clicked entry's sequence as the selection, then redraws the list.
                requestLog.selectedSequence = ((RequestLogEntry) this.payload).sequence;
                requestLog.refreshList();
                return;
            }
            case 24: {
                ToggleOption toggleOption = (ToggleOption) this.target;
                MaterialButton materialButton = (MaterialButton) this.payload;
                // Flips the option and shows the new state: enabled shows the enable label at full
                // opacity, disabled shows the disable label at 0.65.
                toggleOption.enabled = !toggleOption.enabled;
                materialButton.setText(toggleOption.enabled ? R.string.setting_enable : R.string.setting_disable);
                materialButton.setAlpha(toggleOption.enabled ? 1.0f : 0.65f);
                return;
            }
            // Any action outside 0 to 24 lands here and expects a SearchWordAdapter target and a
            // Word.Data payload.
            default: {
                SearchWordAdapter searchWordAdapter = (SearchWordAdapter) this.target;
                Word.Data data = (Word.Data) this.payload;
                SearchFragment searchFragment2 = searchWordAdapter.clickListener;
                String title = data.getTitle();
                ((TextInputEditText) searchFragment2.binding.keyword).setText(title);
                ((TextInputEditText) searchFragment2.binding.keyword).setSelection(title.length());
                searchFragment2.search();
                return;
            }
        }
    }
}
