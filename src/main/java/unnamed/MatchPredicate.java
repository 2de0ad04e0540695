/*
 * Each case casts the bound argument and the tested value to the types that case expects, so a
 * mismatched pair fails with ClassCastException. Cases 9, 13, 15 and 16 are negated and return
 * true for values that do not match arg. Case 6 always throws. Any type above 25 or below 0 falls
 * to the default URL host test.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitCloudAccountStore;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.hierynomus.ntlm.messages.NtlmChallenge;
import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;
import com.hierynomus.smbj.auth.NtlmAuthenticator;

import java.nio.file.Path;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.eclipse.jgit.api.DescribeCommand;
import org.eclipse.jgit.internal.storage.commitgraph.ChangedPathFilter;
import org.eclipse.jgit.internal.storage.file.GC;
import org.eclipse.jgit.internal.storage.file.RefDirectory;
import org.eclipse.jgit.lib.BitmapIndex;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.RefDatabase;
import org.eclipse.jgit.revwalk.RevObject;
import org.eclipse.jgit.transport.UploadPack;
import org.jupnp.support.lastchange.Event;
import org.jupnp.support.lastchange.EventedValue;
import org.jupnp.support.model.DIDLObject;

/*
 * Shared Predicate: the type selects which test is applied to the bound argument.
 */
public final class MatchPredicate implements Predicate {
    public final int type;
    public final Object arg;

    public MatchPredicate(Object arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final boolean test(Object o) {
        switch (type) {
            case 0:
                // Here o is the Class and arg the candidate instance: with o = Number.class and
                // arg = 5, the result is true.
                return ((Class) o).isInstance(arg);
            case 1:
                return ((BitmapIndex.BitmapBuilder) arg).contains((RevObject) o);
            case 2:
                return Channel.isSameEpg((Epg) arg, (Epg) o);
            case 3:
                return ((Site) o).getKey().equals(((PlayerActivity) arg).getKey());
            case 4:
                // A property of the same class as arg, or of a superclass of it.
                return o.getClass().isAssignableFrom(arg.getClass());
            case 5:
                // Matches a jUPnP device to the app's Device by comparing the UDN identifier
                // string with getUuid().
                return ((org.jupnp.model.meta.Device) o).getIdentity().getUdn().getIdentifierString().equals(((Device) arg).getUuid());
            case 6:
                // DescribeCommand filters its tags with its own private state; there is no public form.
                throw new UnsupportedOperationException("DescribeCommand tag filter");
            case 7:
                return ((HashMap) arg).containsKey((String) o);
            case 8:
                // An evented value of exactly the class of arg.
                return o.getClass().equals(arg.getClass());
            case 9:
                // For map entries, true when the PlaybackEntry's identity is not equal to arg.
                return !((PlaybackEntry) ((Map.Entry) o).getValue()).identity.equals((ClientIdentity) arg);
            case 10:
                // Bundle.getString returns null when the key is absent or mapped to a non-String
                // value, so either case gives false.
                return ((Bundle) arg).getString((String) o) != null;
            case 11:
                return ((Path) o).toFile().isDirectory();
            case 12:
                return GitCloudAccountStore.isSameAccount((GitAccount) arg, (GitAccount) o);
            case 13:
                return !((String) ((Map.Entry) o).getKey()).equals(((KeyedItem) arg).key);
            case 14:
                return Keep.isOfConfig((Keep) arg, (Config) o);
            case 15:
                // True when the server's challenge lacks the flag.
                return !((NtlmChallenge) arg).getNegotiateFlags().contains((NtlmNegotiateFlag) o);
            case 16:
                // Both site keys pass through RemoteSyncConfig.normalize before comparing;
                // TextUtils.equals counts two nulls as equal, so the result is true only when the
                // normalized keys differ.
                return !TextUtils.equals(RemoteSyncConfig.normalize(((History) ((Map.Entry) o).getValue()).getSiteKey()), RemoteSyncConfig.normalize(((ConfigState) arg).siteKey));
            case 17: {
                Uri uri = (Uri) o;
                // Uri.getPort() is -1 when the URI names no port, so a URI with a scheme and host
                // but no explicit port is rejected.
                return uri.getScheme() != null && uri.getHost() != null && uri.getPort() > 0;
            }
            case 18:
                // A ref pointing at arg, directly or once peeled.
                return ((ObjectId) arg).equals(((Ref) o).getObjectId()) || ((ObjectId) arg).equals(((Ref) o).getPeeledObjectId());
            case 19:
                // A ref whose name starts with one of the prefixes in arg.
                return java.util.stream.Stream.of((String[]) arg).anyMatch(((Ref) o).getName()::startsWith);
            case 20:
                return ((Result) arg).getFilters().containsKey(((com.tornerix.android.tv.bean.Class) o).getTypeId());
            case 21:
                return ((ResultLoader) o).isSupported((Uri) arg);
            case 22:
                // A Bloom-filter probe: false means the path is certainly absent, while true may
                // be a false positive.
                return ((ChangedPathFilter) arg).maybeContains((byte[]) o);
            case 23:
                // Same prefix test as case 19, with the prefixes held in a Collection instead of
                // an array.
                return ((Collection<String>) arg).stream().anyMatch(((Ref) o).getName()::startsWith);
            case 24: {
                VideoActivity activity = (VideoActivity) arg;
                Vod vod = (Vod) o;
                boolean result = true;
                // The current vod and any excluded id always pass; every other vod passes only
                // when its name does not match the keyword.
                if (!activity.getVodId().equals(vod.getId()) && !activity.excludedIds.contains(vod.getId())) {
                    // The typed search keyword wins; when it is empty, the text shown in the name
                    // view is used instead.
                    String keyword = TextUtils.isEmpty(activity.searchKeyword) ? activity.binding.name.getText().toString() : activity.searchKeyword;
                    // Exact mode needs equal names, otherwise a substring is enough: keyword Moon
                    // matches the name Moonlight, so that vod gives false.
                    result = !(activity.exactMatch ? vod.getName().equals(keyword) : vod.getName().contains(keyword));
                }
                return result;
            }
            case 25:
                return ((Flag) arg).equals((Flag) o);
            default:
                // Default: true when the URL host begins with the prefix o; startsWith is
                // case-sensitive.
                return ((URL) arg).getHost().startsWith((String) o);
        }
    }

}
