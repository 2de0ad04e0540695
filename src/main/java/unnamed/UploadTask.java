/*
 * Stages uploads for the folder open in a CloudFragment. Mode 0 treats the Uri as a document tree
 * and collects every file under it. Any other mode reads one document's bytes and places it under
 * the current path. Both modes stage the FileChange list and then reopen the current folder, so
 * the listing shows the staged changes.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.tornerix.android.tv.gitcloud.drive.FileChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class UploadTask implements CloudJob {

  public final int mode;
  public final CloudFragment target;
  public final Uri dirUri;

  public UploadTask(CloudFragment fragment, Uri uri, int mode) {
    this.mode = mode;
    this.target = fragment;
    this.dirUri = uri;
  }

  @Override
  public final void run() {
    final CloudFragment fragment = this.target;
    final Uri source = this.dirUri;
    switch (this.mode) {
    case 0: {
      final ArrayList<FileChange> list = new ArrayList<>();
      // "folder" is used when the display-name lookup throws.
      String file = "folder";
      try {
        file = fragment.getDocumentName(DocumentsContract.buildDocumentUriUsingTree(
            source, DocumentsContract.getTreeDocumentId(source)));
      } catch (Throwable e) {
      }
      // The tree id is read again outside the try, so a Uri that is not a tree throws here rather
      // than being ignored.
      fragment.collectFiles(source, DocumentsContract.getTreeDocumentId(source), file, list);
      // When nothing was collected, a message is shown and nothing is staged.
      if (!list.isEmpty()) {
        fragment.stageChanges(list);
        fragment.openFolder(fragment.currentPath, null);
      } else {
        Logger2.show("目录中没有可上传文件");
      }
      return;
    }
    default: {
      String name;
      // Prefer the provider's display name, falling back to the last path segment.
      resolved:
      {
        // try-with-resources closes the cursor. A null cursor, an empty display name or any
        // exception falls through to the path segment below.
        try (Cursor cursor = fragment.requireContext().getContentResolver().query(source,
            new String[] { "_display_name" }, null, null, null)) {
          if (cursor != null && cursor.moveToFirst()) {
            final String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            if (!TextUtils.isEmpty(displayName)) {
              name = CloudFragment.sanitizeName(displayName);
              break resolved;
            }
          }
        } catch (Throwable e) {
        }
        final String lastPathSegment = source.getLastPathSegment();
        // When the Uri has no last segment, "upload.bin" is used; either way the name is
        // sanitized.
        name = CloudFragment.sanitizeName(TextUtils.isEmpty(lastPathSegment) ? "upload.bin" : lastPathSegment);
      }
      final byte[] data = fragment.readBytes(source, "读取 ".concat(name));
      // The file goes into the folder currently open, under the resolved name.
      final FileChange change = new FileChange(CloudFragment.joinPath(fragment.currentPath, name), data);
      final ArrayList<FileChange> list = new ArrayList<>(1);
      Objects.requireNonNull(change);
      list.add(change);
      // A single change is staged as an unmodifiable one-element list.
      fragment.stageChanges(Collections.unmodifiableList(list));
      fragment.openFolder(fragment.currentPath, null);
      return;
    }
    }
  }
}
