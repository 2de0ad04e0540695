/*
 * Iterable over JGit's PackWriter.getInstances(), taking a fresh iterator from that collection on
 * each call.
 */
package unnamed;

import java.util.Iterator;

import org.eclipse.jgit.internal.storage.pack.PackWriter;

public final class PackObjectIterable implements Iterable {
   @Override
   public final Iterator iterator() {
      return PackWriter.getInstances().iterator();
   }
}
