/*
 * Runs one of twelve named actions, or a default one, on each element passed to accept. The type
 * code given to the constructor picks the action, and the two constructor objects are cast to
 * whatever that action needs. The actions include writing canonical header lines, building EPG
 * entries, filling channel data and logos, toggling filters, opening an incoming intent, copying
 * HTTP headers, merging ssh host entries, applying configs, collecting audio streams and merging
 * flags into the video screen. Several actions write into state the caller shares, such as a
 * counter array, a filter map or an output list, so the caller can read the totals after
 * iterating.
 */
package unnamed;

import android.content.Intent;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.remote.RemoteStore;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.time.ZoneId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

import org.eclipse.jgit.internal.transport.ssh.OpenSshConfigFile;
import org.jupnp.model.message.UpnpHeaders;

public final class DispatchConsumer implements Consumer {

    /**
     * Codes 0 to 11 each have their own branch in accept, and any other value runs the flag-merge
     * branch.
     */
    public final int type;
    /**
     * The first constructor argument. Each branch casts it to its own type, so a code paired with
     * objects of other types fails with ClassCastException.
     */
    public final Object instance;
    public final Object field;

    public DispatchConsumer(Object o1, Object o2, int type) {
        super();
        this.type = type;
        this.instance = o1;
        this.field = o2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object input) {
        Object target = this.instance;
        Object extra = this.field;
        Object item = input;
        int type = this.type;
        switch (type) {
            case 0: {
                // The item is a header name. Its value is taken from the map, so a name with no
                // entry gives null and fails in replaceAll.
                appendCanonicalHeader(((Map) target), ((StringBuilder) extra), ((String) item));
                break;
            }
            case 1: {
                ((Epg) target).getList().add(CustomTimePattern1.createEntry(CustomTimePattern1.parseTime(((Tv.Programme) item).getStart(), ((ZoneId) extra)), CustomTimePattern1.parseTime(((Tv.Programme) item).getStop(), ((ZoneId) extra)), ((ZoneId) extra), ((Tv.Programme) item)));
                break;
            }
            case 2: {
                Channel channel = (Channel) item;
                String tvgId = channel.getTvgId();
                // Channel data is looked up by tvg id. A HashMap also accepts a null id, which
                // simply finds no entry.
                Map dataMap = (Map) ((HashMap) ((CommentHeader) target).dataByTvgId).get(tvgId);
                if (dataMap != null) {
                    // The list is a fresh copy of the map's values, in the map's iteration order.
                    channel.setDataList(new ArrayList(dataMap.values()));
                    // counts[0] tallies matched channels and counts[1] unmatched ones. After three
                    // matches and two misses the shared array reads {3, 2}.
                    int[] counts = (int[]) extra;
                    counts[0] = counts[0] + 1;
                }
                else {
                    int[] counts = (int[]) extra;
                    counts[1] = counts[1] + 1;
                }
                // A logo from the map only fills an empty logo, so an existing logo is never
                // replaced.
                if (channel.getLogo().isEmpty()) {
                    String s = (String) ((HashMap) ((CommentHeader) target).logoByTvgId).get(tvgId);
                    if (s != null) {
                        channel.setLogo(s);
                    }
                }
                break;
            }
            case 3: {
                String key = (String) target;
                Value value = (Value) extra;
                TypeFragment filterOwner = (TypeFragment) item;
                boolean selected = value.isSelected();
                HashMap filters = filterOwner.filters;
                // A selected value sets the key to the value's v, and deselecting removes the key.
                // The owner is refreshed after either change.
                if (selected) {
                    filters.put(key, value.getV());
                } else {
                    filters.remove(key);
                }
                filterOwner.refresh();
                break;
            }
            case 4: {
                HomeActivity activity = (HomeActivity) target;
                Intent intent = (Intent) extra;
                // Anything other than text/plain whose last path segment, once trimmed, does not
                // end in .m3u opens the video player and returns. For example, movie.mp4 plays
                // directly, while list.m3u falls through to loading a config. The check is
                // case-sensitive, so LIST.M3U plays as video, and a null segment counts as an
                // empty one.
                if (!"text/plain".equals(intent.getType())) {
                    String lastPathSegment = intent.getData().getLastPathSegment();
                    if (!(lastPathSegment == null ? "" : lastPathSegment.trim()).endsWith(".m3u")) {
                        VideoActivity.start(activity, intent.getData().toString());
                        return;
                    }
                }
                // Text and .m3u data are loaded as a config found by a file path with type 1.
                ConfigLoader.load(Config.find("file:/" + AppHolder.getPath(intent.getData()), 1), new ReloadCallback(1));
                break;
            }
            case 5: {
                ((Request.Builder) target).addHeader(((String) extra), ((String) item));
                break;
            }
            case 6: {
                ((Response) target).headers(((String) item)).forEach(new DispatchConsumer(((UpnpHeaders) extra), ((String) item), 7));
                break;
            }
            case 7: {
                ((UpnpHeaders) target).add(((String) extra), ((String) item));
                break;
            }
            case 8: {
                // The target is the host, extra is the result entry and the item is the candidate
                // entry to test and merge.
                mergeIfMatches(((String) target), ((OpenSshConfigFile.HostEntry) extra), ((OpenSshConfigFile.HostEntry) item));
                break;
            }
            case 9: {
                // When the item is true, the current remote store is saved before the config state
                // is applied to the activity.
                if (((Boolean) item).booleanValue()) {
                    RemoteStore.save(RemoteStore.get());
                }
                ConfigUtils.apply(((BaseActivity) target), ((ConfigState) extra));
                break;
            }
            case 10: {
                ((SettingFragment) target).applyConfig(((Config) extra));
                break;
            }
            case 11: {
                // The item describes one transcoding. Without a URL nothing is added.
                String url = ((SettingsMap) item).getString("url", null);
                if (!UrlUtils.isNullOrEmpty(url)) {
                    try {
                        // keeps the IOException catch below valid
                        if (false) {
                            throw (IOException) null;
                        }
                        String preset = ((SettingsMap) item).getString("preset", " ");
                        String protocol = ((SettingsMap) item).getMap("format").getString("protocol", null);
                        // Transcodings whose protocol mentions encrypted are skipped.
                        if(!protocol.contains("encrypted")) {
                            StreamBuilder builder = new StreamBuilder();
                            builder.id = preset;
                            // Only hls sets delivery method 3. Other protocols keep the builder's
                            // default.
                            if(protocol.equals("hls")) {
                                builder.deliveryMethod = 3;
                            }
                            // If resolving the URL throws one of the caught exceptions, this
                            // transcoding is silently dropped.
                            builder.content = ((SoundcloudStreamExtractor)target).resolveUrl(url);
                            builder.isUrl = true;
                            // The presets are tested in order, so a preset containing both mp3 and
                            // opus becomes MP3 at 128. For example, opus_0_0 gives OPUS at 64, and
                            // any unmatched preset returns without adding anything.
                            if(preset.contains("mp3")) {
                                builder.format = MediaFormat3.MP3;
                                builder.bitrate = 128;
                            }
                            else if(preset.contains("opus")) {
                                builder.format = MediaFormat3.OPUS;
                                builder.bitrate = 64;
                            }
                            else if(preset.contains("aac_160k")) {
                                builder.format = MediaFormat3.M4A;
                                builder.bitrate = 160;
                            }
                            else {
                                return;
                            }
                            StreamItem streamItem = builder.build();
                            // extra is the shared output list. An item that containsMatch finds
                            // already present is not added a second time.
                            if(!MatchableEntry.containsMatch(streamItem, ((ArrayList)extra))) {
                                ((ArrayList)extra).add(streamItem);
                            }
                        }
                    }
                    catch (BaseException2 | IOException ignored) {
                    }
                }
                break;
            }
            default: {
                // The item is the incoming flag and extra is the flag currently shown. The first
                // adapter item that the predicate accepts counts as the same flag.
                VideoActivity videoActivity = (VideoActivity)target;
                Flag currentFlag = (Flag)extra;
                Flag newFlag = (Flag)item;
                MatchPredicate predicate = new MatchPredicate(newFlag, 25);
                Optional optional = ((ArrayList)videoActivity.flagAdapter.items).stream().filter(predicate).findFirst();
                if(optional.isPresent()) {
                    Flag existingFlag = (Flag)optional.get();
                    // Episodes are merged using the history's reverse-sort setting, and the
                    // visible episode list is redrawn only when the merged flag is the one on
                    // screen.
                    existingFlag.mergeEpisodes(newFlag.getEpisodes(), videoActivity.history.isRevSort());
                    if(existingFlag.equals(currentFlag)) {
                        videoActivity.updateEpisodes(existingFlag.getEpisodes());
                    }
                }
                else {
                    FlagAdapter adapter = videoActivity.flagAdapter;
                    ((ArrayList)adapter.items).add(newFlag);
                    // A new flag is appended and announced as a single insertion at the last
                    // index. For example, with four items it lands at position 4.
                    int position = ((ArrayList)adapter.items).size() - 1;
                    adapter.notifyItemRangeInserted(position, 1);
                }
                break;
            }
        }
    }

    // One canonical header line of an AWS v4 signature: the lower-case name without white space,
    // a colon, the value without white space.
    private static void appendCanonicalHeader(Map headers, StringBuilder builder, String name) {
        // All white space is removed, not just trimmed, so Content Type becomes contenttype. The
        // lower-casing uses the default locale.
        String key = name.toLowerCase().replaceAll("\\s+", "");
        String value = ((String) headers.get(name)).replaceAll("\\s+", "");
        builder.append(key).append(':').append(value).append('\n');
    }

    // Merges an ssh config entry into the result when it applies to the host. JGit keeps
    // HostEntry.matches and merge package-private, so they are reached by reflection.
    private static void mergeIfMatches(String host, OpenSshConfigFile.HostEntry result, OpenSshConfigFile.HostEntry entry) {
        try {
            // The method is looked up on every call. A lookup failure, or an exception thrown
            // inside matches or merge, is wrapped in IllegalStateException.
            java.lang.reflect.Method matches = OpenSshConfigFile.HostEntry.class.getDeclaredMethod("matches", String.class);
            matches.setAccessible(true);
            if ((Boolean) matches.invoke(entry, host)) {
                java.lang.reflect.Method merge = OpenSshConfigFile.HostEntry.class.getDeclaredMethod("merge", OpenSshConfigFile.HostEntry.class);
                merge.setAccessible(true);
                merge.invoke(result, entry);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
