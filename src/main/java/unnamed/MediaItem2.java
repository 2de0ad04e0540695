/*
 * Immutable media item holding an index and four strings, with value equality over all five
 * fields, extending BaseCacheEntry.
 */
package unnamed;

public final class MediaItem2 extends BaseCacheEntry {
	public final int index;
	public final String title;
	public final String cover;
	public final String description;
	public final String link;

	public MediaItem2(int index, String title, String cover, String description, String link) {
		// Null strings become empty, so equals, hashCode and toString never dereference null; a
		// null title and an empty title compare equal.
		this.title = (title == null) ? "" : title;
		this.cover = (cover == null) ? "" : cover;
		this.description = (description == null) ? "" : description;
		this.link = (link == null) ? "" : link;
		this.index = index;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof MediaItem2) {
			MediaItem2 item2 = (MediaItem2) other;
			return (this.index == item2.index) && (this.title.equals(item2.title)) && (this.cover.equals(item2.cover)) && (this.description.equals(item2.description)) && (this.link.equals(item2.link));
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// Folds index*31, title, cover and description through HashUtils.combine with 31 as the
		// multiplier argument, then adds the link's hash. Every input is a field that equals
		// compares, so equal items hash alike.
		int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(this.index * 31, 31, this.title), 31, this.cover), 31, this.description);
		return this.link.hashCode() + hash;
	}

	@Override
	public final String toString() {
		Object[] fields = {this.title, this.cover, this.description, this.link, this.index};
		// Labels pair with fields by index, so title prints as c and index as l, e.g.
		// MediaItem2[c=Song, f=, i=, k=, l=3].
		String[] fieldNames = "c;f;i;k;l".length() == 0 ? new String[0] : "c;f;i;k;l".split(";");
		StringBuilder sb = new StringBuilder(MediaItem2.class.getSimpleName());
		sb.append("[");
		for (int i = 0; i < fieldNames.length; i++) {
			sb.append(fieldNames[i]);
			sb.append("=");
			sb.append(fields[i]);
			if (i != fieldNames.length - 1) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}
}
