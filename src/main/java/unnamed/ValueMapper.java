/*
 * Maps one input to a result by the integer chosen at construction, most branches first casting
 * the input to the type they expect, so a mismatched input throws ClassCastException. Some
 * branches read or convert the input, such as building a SourceItem, parsing a URI, reading JGit
 * ref data or extracting a bundled asset to a file, while others ignore its value and return a
 * fresh empty container or object on each call. Any unlisted type falls back to a new HashMap.
 */
package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Word;
import com.github.catvod.Proxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.eclipse.jgit.internal.storage.reftable.ReftableBatchRefUpdate;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.RefDatabase;
import org.eclipse.jgit.transport.ReceiveCommand;
import org.eclipse.jgit.util.RefList;
import org.eclipse.jgit.util.RefMap;
import org.jupnp.http.Query;

/**
 * ValueMapper - Function whose mapping is selected by the type index given to the constructor.
 */
public final class ValueMapper implements Function {

    public final int mapperType;


    /**
     * Constructor with mapper type identifier.
     *
     * @param mapperType index of the mapping that {@link #apply(Object)} performs
     */
    public ValueMapper(int mapperType) {
        this.mapperType = mapperType;
    }

    /**
     * Apply the mapping function to transform input value to output value.
     *
     * This method implements the Function interface and delegates to specific
     * transformation logic based on the mapper type.
     *
     */
    @Override
    public Object apply(Object input) {
        // Select the transformation by mapper type
        switch (mapperType) {
            case 0: {
                // Builds an MPEG_4 SourceItem from the settings' playlistUrl; a null URL is
                // reported and null is returned instead.
                SettingsMap settings = (SettingsMap) input;
                final String i = String.valueOf(settings.getInt("id", -1));
                String playerManagerT = settings.getString("playlistUrl", "");
                MediaFormat3 f = MediaFormat3.MPEG_4;
                if ( playerManagerT == null) {
                    Logger2.report("The content " +
                            "of the video stream has been not set or is null. Please specify a non-null one with setContent.");
                    return null;
                } else if (i == null) {
                    Logger2.report("The identifier of the video stream has been not set or is null. If you are not able to get an identifier, use the static constant ID_UNKNOWN of the Stream class.");
                    return null;
                }
                return new SourceItem(playerManagerT, true, f, 3,"",false,null);
            }
            case 1:{String videoEngineBridge = (String) input;
                return new RangeMerger();}
            case 2:{Object playbackController=(ArgsHolder)input;
                // A new empty EnumMap keyed by MediaFormat2 on each call; the input is only cast.
                return new EnumMap<MediaFormat2, Integer>(MediaFormat2.class);}
            case 3:{
                Object playerState=(MediaFormat2)input;
               return new ArrayList<>();
            }
            case 4:{
               return StringUtils.asString(((PlaybackInfo)input).source);
            }
            case 5:{
               return ((PlaybackInfo)input).format.name();
            }
            case 6:{
                Object rangeMerger = ((PlaybackInfo)input).timeoutMs;
                return rangeMerger;
            }
            case 7:{
                Object videoEngineBridge=(ArgsHolder)input;
                return new EnumMap<MediaFormat2, String>(MediaFormat2.class);
            }
            case 8:{
                Object playerState = (MediaFormat2) input;
                return new ArrayList<>();
            }
            case 9:{
                Item sourceItem = (Item)input;
                Item originSource;
                try {
                    originSource = SpiderCache.lookup(sourceItem.key);
                    // Falls back to the given item when the cache has no entry for its key or the
                    // lookup throws.
                    if(originSource==null) originSource = sourceItem;
                } catch (Exception e) {
                    return sourceItem;
                }
                return originSource;
            }
            case 10:{
                EventCategory router=(EventCategory) input;
                final ResultInfo resultInfo = new ResultInfo();
                // Result with empty text and a value of -1L.
                resultInfo.text="";
                resultInfo.value= -1L;
                return resultInfo;
            }
            case 11:{
               return new Object();
            }
            case 12:{
                String playlistFetcher = (String)input;
                final Uri parsedUri = Uri.parse(playlistFetcher);
                return parsedUri;
            }
            case 13:{
                final Uri videoEngineBridge = (Uri)input;
                // Android's Uri returns null here when the URI carries no user info part.
                return videoEngineBridge.getUserInfo();
            }
            case 14:{
               final String transmuxPipeline = (String)input;
               // A fresh list for the values of a new query parameter.
               return new ArrayList<>();
            }
            case 15:{
                String routeResolver = (String)input;
                return new ArrayList<>();
            }
            case 16:{
                final Map.Entry playlistFetcher=(Map.Entry)input;
                // The entry's value is cast to Ref, throwing ClassCastException for any other
                // value type.
                return (Ref) playlistFetcher.getValue();
            }
            case 17:{
                final RefList streamSession=(RefList)input;
                // A ref map over the packed refs alone.
                return new RefMap("", streamSession, RefList.emptyList(), RefList.emptyList());
            }
            case 18:{
                final ReceiveCommand streamSession=(ReceiveCommand)input;
                return streamSession.getRefName();
            }
            case 19:{
                final String transmuxPipeline = (String)input;
                // True only for "true" in any letter case; null or any other text gives false.
                final boolean parsedBoolean = Boolean.parseBoolean(transmuxPipeline);
                return parsedBoolean;
            }
            case 20:{
               String i= (String) input;
               // Appends the port from Proxy.getPort() to the builder made from the scheme, the
               // input and a colon.
               return ViewUtil.builderOf("http://",i,":").append(Proxy.getPort()).toString();
            }
            case 21: {
                String i= (String) input;
                return "http://"+i.substring(0,i.lastIndexOf(".")+1);
            }
            case 22:{
                String msg = (String) input;
                Word.Data line = Word.Data.create(msg);
                return  line;
            }
            case 23:{
                Integer trackId = (Integer) input;
                return new Placeholder();
            }
            case 24:{
                final String src = (String) input;
                return Decoder.decode(src);
            }
            case 25:{
                String str = (String) input;
                return  new ArrayList<>();
            }
            case 26:{
                String fileName = (String) input;
                // Assets are stored in a spider folder under the app's files directory; if it is
                // missing and cannot be created, the branch returns an empty string.
                File spiderDir = new File(App.instance.getFilesDir(), "spider");
                if (!spiderDir.exists()) {
                    if (!spiderDir.mkdirs()) {
                        spiderDir = null;
                    }
                }
                File result = null;
                if (spiderDir != null) {
                    File file = new File(spiderDir, fileName);
                    // 检查是否需要重新提取
                    boolean needExtract = false;
                    if (!file.exists()) {
                        needExtract = true;
                    } else if (file.length() <= 0) {
                        needExtract = true;
                    }

                    if (needExtract) {
                        // 从APK提取
                        File tempFile = new File(spiderDir, fileName + ".tmp");
                        try (InputStream is = PlaybackSupport.openAssetStream("spider/" + fileName); OutputStream os = new FileOutputStream(tempFile)) {
                            if (is == null) {
                                // Asset missing: nothing to copy or rename
                                return "";
                            }
                            byte[] buffer = new byte[8192];
                            int length;
                            // Stops when read returns 0 or -1; every chunk read is written in
                            // full.
                            while ((length = is.read(buffer)) > 0) {
                                os.write(buffer, 0, length);
                            }
                        } catch (Exception e) {
                            // A failed copy removes the partial temp file and yields an empty
                            // string.
                            tempFile.delete();
                            return "";
                        }

                        // 替换目标文件
                        if (file.exists()) {
                            // The old file is deleted first because renameTo onto an existing
                            // target behaves differently across platforms; if the rename still
                            // fails, result stays null and an empty string is returned.
                            file.delete();
                        }
                        if (tempFile.renameTo(file)) {
                            LibraryExtractor.extractLibrary(file);
                            result = file;
                        }
                    } else {
                        // 文件已缓存，直接使用

                        LibraryExtractor.extractLibrary(file);
                        result = file;
                    }
                }

                // 返回文件URI或空字符串
               return result != null ? "file:/" + result.getAbsolutePath() : "";

            }
            case 27:{
                Holder virtualAmodel = (Holder) input;
                String key = StringUtils.asString(virtualAmodel.value);
                // Clearing the holder's value after reading means each assigned value is handed
                // out only once.
                virtualAmodel.value = null;
                return key;
            }
            case 28:{
                final CacheSpec cacheSpec=(CacheSpec)input;
                // A new empty WeakHashMap per call; the CacheSpec input is only cast.
                return new WeakHashMap();
            }
            default: {
               // Any unlisted type returns a new empty HashMap without reading the input.
               return new HashMap();
            }
        }
    }
}
