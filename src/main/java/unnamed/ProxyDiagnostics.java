package unnamed;

import com.github.catvod.crawler.SpiderDebug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the local proxy diagnosis: log the end of a proxy log file, read a stream as text.
 */
public final class ProxyDiagnostics {
    // At most this many bytes from the end of a log file are logged.
    public static final int TAIL_BYTES = 4096;

    // Logs the last TAIL_BYTES of the file, or why it could not be read.
    public static void dumpFile(File file) {
        if (file == null || !file.isFile()) {
            SpiderDebug.log("local-proxy", "log snapshot file=%s missing", file);
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long start = Math.max(0L, raf.length() - TAIL_BYTES);
            byte[] data = new byte[(int) (raf.length() - start)];
            raf.seek(start);
            raf.readFully(data);
            SpiderDebug.log("local-proxy", "log snapshot file=%s size=%s\n%s", file.getAbsolutePath(), raf.length(), new String(data, StandardCharsets.UTF_8));
        } catch (IOException e) {
            SpiderDebug.log("local-proxy", "log snapshot failed file=%s error=%s", file, e.getMessage());
        }
    }

    // The whole stream as UTF-8 text.
    public static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
