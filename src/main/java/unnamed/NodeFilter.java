/*
 * Implements a Predicate whose test is picked by an integer kind given at construction. The kinds
 * cover JGit object and ref checks, string emptiness tests, media bean checks and key lookups in
 * nested SettingsMap trees. Each case casts its input, so callers must pass the kind that matches
 * the elements they filter, or a ClassCastException follows. Kind 20 builds a kind 24 filter
 * internally to scan image sources.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Sub;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevObject;
import org.eclipse.jgit.transport.UploadPack;
import org.schabi.newpipe.extractor.services.youtube.protos.video.Xtags;

public final class NodeFilter implements Predicate {
    public final int kind;

    /**
     * The checker argument is not stored; kind 16 calls RangeChecker's static matches method
     * instead.
     */
    public NodeFilter(RangeChecker checker) {
        this.kind = 16;
    }

    public NodeFilter(int actionType) {
        this.kind = actionType;
    }

    @Override
    public final boolean test(Object inputObj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 split objects into commits and non-commits, while kinds 2, 3, 6
                // and 15 only reject null.
                return (RevObject) inputObj instanceof RevCommit;
            case 1:
                return !((RevObject) inputObj instanceof RevCommit);
            case 2:
                return Objects.nonNull((RevObject) inputObj);
            case 3:
                return Objects.nonNull((RevCommit) inputObj);
            case 4:
                // Kinds 4 and 5 separate branch refs from tag refs by the prefix of the full ref
                // name, so refs/heads/main passes kind 4 only.
                return ((Ref) inputObj).getName().startsWith("refs/heads/");
            case 5:
                return ((Ref) inputObj).getName().startsWith("refs/tags/");
            case 6:
                return Objects.nonNull((Ref) inputObj);
            case 7:
                String str = (String) inputObj;
                // Also rejects the literal four-letter text null, so "null" fails while "nul"
                // passes.
                return !(UrlUtils.isNullOrEmpty(str) || str.equals("null"));
            case 8: {
                Vod vod = (Vod) inputObj;
                List itemList = VideoActivity.itemList;
                // Passes only Vods whose id is null or empty.
                return TextUtils.isEmpty(vod.getId());
            }
            case 9: {
                Object context = (ClientContext) inputObj;
                List itemList = VideoActivity.itemList;
                return context instanceof BaseFragment2;
            }
            case 10:
                return ((Site) inputObj).isSearchable();
            case 11:
                return !TextUtils.isEmpty((String) inputObj);
            case 12:
                return "Accept-Encoding".equalsIgnoreCase((String) inputObj);
            case 13:
                return TextUtils.isEmpty((String) inputObj);
            case 14:
                return !((SourceItem) inputObj).items.isEmpty();
            case 15:
                return Objects.nonNull((Sub) inputObj);
            case 16:
                MatchableEntry indexable = (MatchableEntry) inputObj;
                if (indexable instanceof SourceItem) {
                    SourceItem dataObj = (SourceItem) indexable;
                    // Entries of either span type pass only when both the end and start values
                    // satisfy their limits; any other MatchableEntry type fails.
                    if (RangeChecker.matches(dataObj.endValue, dataObj.endLimit) && RangeChecker.matches(dataObj.startValue, dataObj.startLimit)) {
                        return true;
                    }
                    return false;
                } else if (indexable instanceof SpanItem) {
                    SpanItem dataPackage = (SpanItem) indexable;
                    if (RangeChecker.matches(dataPackage.endValue, dataPackage.endLimit) && RangeChecker.matches(dataPackage.startValue, dataPackage.startLimit)) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            case 17:
                // Unlike kinds 18 and 19, this checks the type first, so a non-map input returns
                // false instead of throwing.
                return (inputObj instanceof SettingsMap) && ((SettingsMap) inputObj).containsKey("singleActionEmergencySupportRenderer");
            case 18:
                if (!((SettingsMap) inputObj).containsKey("thumbnailOverlayBadgeViewModel")) {
                    return false;
                }
                return true;
            case 19:
                if (!((SettingsMap) inputObj).containsKey("thumbnailBadgeViewModel")) {
                    return false;
                }
                return true;
            case 20:
                // Walks element, type, imageType and image down to the sources list, and passes
                // when any source's clientResource imageName is one of the names accepted by kind
                // 24.
                return ((SettingsMap) inputObj).getMap("element").getMap("type").getMap("imageType").getMap("image").getObject("sources").stream().anyMatch(new NodeFilter(24));
            case 21:
                return "acont".equals(((Xtags.KeyValuePair) inputObj).getKey());
            case 22:
                return !UrlUtils.isNullOrEmpty(((SettingsMap) inputObj).getString("url", null));
            case 23:
                return !UrlUtils.isNullOrEmpty((String) inputObj);
            case 24:
                String firstStr = ((SettingsMap) inputObj).getMap("clientResource").getString("imageName", null);
                // Passes for CHECK_CIRCLE_FILLED, AUDIO_BADGE or MUSIC_FILLED; a missing imageName
                // reads as null and fails.
                if (!("CHECK_CIRCLE_FILLED".equals(firstStr) || "AUDIO_BADGE".equals(firstStr))) {
                    return "MUSIC_FILLED".equals(firstStr);
                }
                return true;
            case 25:
                return (((SettingsMap) inputObj).containsKey("continuationCommand") ? 1 : 0) != 0;
            case 26:
                return "engagement-panel-course-metadata".equals(((SettingsMap) inputObj).getMap("showEngagementPanelEndpoint").getMap("identifier").getString("tag", null));
            case 27:
                return (((SettingsMap) inputObj).getMap("playlistSidebarSecondaryInfoRenderer").getMap("videoOwner").containsKey("videoOwnerRenderer") ? 1 : 0) != 0;
            case 28:
                // Kind 28 and every kind not listed above, such as 29, pass non-empty maps.
                return !UrlUtils.isNullOrEmptyMap((SettingsMap) inputObj);
            default:
                return !UrlUtils.isNullOrEmptyMap((SettingsMap) inputObj);
        }
    }
}
