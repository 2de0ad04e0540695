/*
 * Immutable value key made of a channel, a group string and an index, with field-by-field
 * equality, a matching hash and a labelled debug string.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;

import java.util.Objects;

public final class ChannelKey extends ValueObject {

    public final Channel channel;

    public final String group;

    public final int index;

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ChannelKey) {
            ChannelKey channelKey = (ChannelKey) o;
            // Channel may be null because it goes through Objects.equals, but group is called
            // directly and so must be non-null.
            return this.index == channelKey.index && Objects.equals(this.channel, channelKey.channel) && this.group.equals(channelKey.group);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds index, then channel hash, then group hash with multiplier 31; e.g. index 2, null
        // channel (hash 0) and group hash 5 give (0 + 62) * 31 + 5 = 1927.
        return this.group.hashCode() + (Objects.hashCode(this.channel) + (this.index * 31)) * 31;
    }

    @Override
    public final String toString() {
        Object[] values = {this.channel, this.group, Integer.valueOf(this.index)};
        // Labels come from splitting the semicolon list and pair with values by position,
        // producing e.g. ChannelKey[c=..., f=..., i=3].
        String[] names = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
        StringBuilder builder = new StringBuilder(ChannelKey.class.getSimpleName());
        builder.append("[");
        for (int i2 = 0; i2 < names.length; i2++) {
            builder.append(names[i2]).append("=").append(values[i2]);
            if (i2 != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    public ChannelKey(Channel channel, String group, int index) {
        this.channel = channel;
        this.group = group;
        this.index = index;
    }
}
