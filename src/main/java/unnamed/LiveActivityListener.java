/*
 * Single listener for a LiveActivity that handles kernel position changes, window insets, menu
 * clicks and an onChanged dispatch. The onChanged case is fixed by the mode given at construction.
 * Every callback reads and writes fields of the same activity and updates its views, so it must
 * run on that activity's main thread. The Epg case keeps the pendingChannel and pendingInfo flags
 * in step with incoming program data.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class LiveActivityListener implements PositionListener, InsetsListener, MenuItemListener {
    public final int mode;
    public final LiveActivity activity;

    public LiveActivityListener(LiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 位置变化时同步到播放服务并刷新界面
     */
    @Override
    public void onPositionChanged(int position) {
        LiveActivity activity = this.activity;
        // The service player gets the new kernel first, then playback, state and display are
        // refreshed in that order.
        activity.service.player.setPlayer(position);
        activity.updatePlayback();
        activity.updateState();
        activity.updateDisplay();
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        LiveActivity activity = this.activity;
        // The bottom edge of getInsets(1) is stored first, so bottomInset is already set when
        // applyInsets and updateLayout run.
        activity.bottomInset = insets.impl.getInsets(1).bottom;
        activity.applyInsets(insets);
        activity.updateLayout();
        return insets;
    }

    // 按 mode 分发 onChanged
    @Override
    public void onChanged(Object obj) {
        LiveActivity activity = this.activity;
        // Mode 1 expects an Epg, 2 a Result and 4 a Boolean; any other mode, including 0 and 3,
        // treats the object as a Live, and a wrong pairing throws ClassCastException.
        switch (mode) {
            case 1: {
                // Epg 数据变化：加载节目单
                Epg epg = (Epg) obj;
                Channel curChannel = activity.channel;
                if (curChannel == null) return;

                // 如果切换了 TVG ID，重置待处理状态
                if (!curChannel.getTvgId().equals(epg.getKey())) {
                    activity.pendingChannel = false;
                    activity.pendingInfo = false;
                } else {
                    // 获取当前节目信息
                    EpgData epgData = epg.getEpgData();
                    // An empty title leaves the info title unchanged and widens the name to 48
                    // ems; a non-empty title caps it at 12 ems.
                    boolean empty = epgData.getTitle().isEmpty();

                    // 更新节目单列表
                    EpgAdapter epgAdapter = activity.epgAdapter;
                    List<EpgData> list = epg.getList();
                    ArrayList items = epgAdapter.items;
                    items.clear();
                    items.addAll(list);
                    epgAdapter.refresh();

                    // 更新标题
                    if (!empty) {
                        ((MaterialTextView) ((InfoBinding) activity.binding.info).title).setText(
                            activity.getString(R.string.detail_title, activity.channel.getShow(), epgData.getTitle())
                        );
                    }

                    // 更新标题宽度
                    ((MaterialTextView) ((TitleBinding) activity.binding.control).name).setMaxEms(empty ? 48 : 12);

                    // 更新节目时间文本
                    ((MaterialTextView) ((TitleBinding) activity.binding.control).time).setText(epgData.format());

                    activity.showEpg(epg);
                    activity.checkEpg(epg);

                    // 同步到播放器的当前播放信息
                    PlaybackService service = activity.service;
                    if (service != null) {
                        PlayerController mediaItemHolder = service.player;
                        PlaySpec spec = activity.buildPlaySpec();
                        MediaItemHolder specHolder = mediaItemHolder.mediaItem;
                        // The spec goes into the current media item when one exists, and always to
                        // the controller through setPlaySpec.
                        if (specHolder != null) {
                            specHolder.spec = spec;
                        }
                        mediaItemHolder.setPlaySpec(spec);
                    }

                    // 节目信息就绪后，处理等待中的频道加载
                    if (activity.pendingChannel) {
                        activity.pendingChannel = false;
                        activity.loadChannel(activity.channel);
                    }

                    // 节目信息就绪后，处理等待中的信息刷新
                    if (activity.pendingInfo) {
                        activity.pendingInfo = false;
                        activity.refreshInfo();
                    }
                }
                return;
            }
            case 2: {
                Result result = (Result) obj;
                activity.onResult(result);
                return;
            }
            case 4: {
                boolean shown = (Boolean) obj;
                Channel curChannel = activity.channel;
                // The channel list entry is refreshed only when the value is true and a channel is
                // selected.
                if (curChannel != null && shown) {
                    activity.channelAdapter.update(curChannel);
                }
                return;
            }
            default: {
                Live live = (Live) obj;
                activity.applyLive(live);
                return;
            }
        }
    }

    /**
     * 菜单项点击监听
     * 点击"首页"或"设置"时跳转到 HomeActivity
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 已经在直播页，忽略
        if (item.getItemId() == R.id.live) return true;

        // 根据菜单项决定跳转目标
        int navPosition = item.getItemId() == R.id.setting ? 1 : 0;

        LiveActivity activity = this.activity;
        Intent intent = new Intent(activity, HomeActivity.class);
        // If HomeActivity is already in the task, activities above it are removed, and SINGLE_TOP
        // lets that instance take the intent in onNewIntent instead of being recreated.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP       // 清除活动栈
                | Intent.FLAG_ACTIVITY_SINGLE_TOP   // 栈顶重用
        );

        // 传递导航位置参数
        intent.putExtra("nav_position", navPosition);

        activity.startActivity(intent);

        // 关闭当前活动
        activity.finish();
        return true;
    }
}
