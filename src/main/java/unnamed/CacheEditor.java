package unnamed;

import java.io.File;
import java.io.IOException;

/** An in-progress editor for a single cache entry. */
public final class CacheEditor implements AutoCloseable {

  public final EntryCache cache;

  public final String key;

  public final File cleanFile;

  public final File dirtyFile;

  public final long maxSize;

  public long pendingSize;

  // Must be updated with the cache lock held.
  public long remaining;

  public long totalBytes;

  public boolean committed;

  public CacheEditor(
      EntryCache cache,
      String key,
      File cleanFile,
      File dirtyFile,
      long maxSize,
      long pendingSize) {
    this.cache = cache;
    this.key = key;
    this.cleanFile = cleanFile;
    this.dirtyFile = dirtyFile;
    this.maxSize = maxSize;
    // The budget starts at maxSize, and commit succeeds only after reservations bring it down to
    // exactly 0.
    this.remaining = maxSize;
    this.pendingSize = pendingSize;
  }

  @Override
  public final void close() {
    complete();
  }

  /** Returns whether the entry can currently accept more bytes. */
  public final boolean isWritable(long extraBytes) {
    EntryCache cache = this.cache;
    boolean writable;
    synchronized (cache.lock) {
      // Only counts from 0 up to remaining are accepted. A negative count is always rejected.
      writable = cache.editors.get(key) == this && !committed && !cache.closed && extraBytes >= 0 && extraBytes <= remaining;
    }
    return writable;
  }

  /** Completes the edit without an error. */
  public final void complete() {
    cache.finishEdit(this, null);
  }

  /**
   * Moves the dirty file into place as the clean file of this entry.
   *
   * @param tag Value recorded for the committed file.
   * @return True if the value was committed, false if it was discarded.
   * @throws IOException If the dirty file can't be renamed to the clean file.
   */
  public final boolean commit(String tag) throws IOException {
    EntryCache cache = this.cache;
    synchronized (cache.lock) {
      // In these three early returns the editor stays attached and the dirty file is left as it
      // is.
      if (cache.editors.get(key) != this || committed) {
        return false;
      } else if (remaining != 0) {
        return false;
      } else if (!dirtyFile.isFile()) {
        return false;
      } else if (cleanFile.isFile() && cleanFile.length() > 0) {
        committed = true;
        cache.detachEditor(this);
        dirtyFile.delete();
        // A non-empty clean file already exists.
        return false;
      }
      // An empty clean file is removed first, so the rename has a free target.
      if (cleanFile.isFile()) {
        cleanFile.delete();
        EntryCache.forgetFile(cleanFile);
      }
      // If the rename fails, the editor is still detached and the dirty file deleted before the
      // exception, so the key is not left held.
      if (!dirtyFile.renameTo(cleanFile)) {
        committed = true;
        cache.detachEditor(this);
        dirtyFile.delete();
        throw new IOException("cache commit failed");
      }
      EntryCache.markCommitted(cleanFile, tag);
      committed = true;
      pendingSize = 0;
      cache.detachEditor(this);
    }
    return true;
  }

  /**
   * Completes the editing process with an {@code error}.
   *
   * @param error The error that caused the failure.
   */
  public final void fail(Throwable error) {
    cache.finishEdit(this, error);
  }

  /**
   * Records the given number of {@code bytes} while this editor is still the active one for its
   * key, not committed, and the cache is open.
   *
   * @param bytes The number of bytes to record.
   * @return True if the operation was successful.
   */
  public final boolean reserveBytes(long bytes) {
    EntryCache cache = this.cache;
    synchronized (cache.lock) {
      if (cache.editors.get(key) != this || committed || cache.closed) {
        return false;
      }
      // Example: with maxSize 100, reserving 60 and then 40 leaves remaining at 0 and allows
      // commit. Reserving 41 after the 60 is refused.
      if (bytes < 0 || bytes > remaining) {
        return false;
      }
      totalBytes = EntryCache.addCount(totalBytes, bytes);
      // remaining and pendingSize go down together, under the same lock as the checks above.
      remaining -= bytes;
      pendingSize -= bytes;
    }
    return true;
  }
}
