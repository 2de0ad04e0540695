/*
 * A node holding raw data text: it reports its name as "#data", appends its stored value to the
 * accumulator as is when writing the head, and both clone and copy return a DataNode.
 */
package unnamed;

public final class DataNode extends DocumentTypeNode {
   public DataNode(String data) {
      super(data);
   }

   @Override
   public final String nodeName() {
      return "#data";
   }

   @Override
   public final void outerHtmlHead(ConfigManager accum, CodecSettings out) {
      accum.append(this.getValue());
   }

   @Override
   public final Object clone() {
      return (DataNode) super.copy();
   }

   @Override
   public final CacheSpec copy() {
      return (DataNode) super.copy();
   }
}
