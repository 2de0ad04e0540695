package unnamed;

/**
 * Key made of a format, two indices, options and a tag.
 */
public final class ItemKey {
	public final ItemFormat type;
	public final int rowIndex;
	public final int columnIndex;
	public final OptionMap options;
	public final String tag;

	/**
	 * Constructs an {@code ItemKey} with the specified parameters.
	 *
	 * @param type          the item format
	 * @param rowIndex      the row index
	 * @param columnIndex   the column index
	 * @param options       options, copied on construction
	 * @param inputFilePath the tag
	 */
	public ItemKey(final ItemFormat type, final int rowIndex, final int columnIndex,
			final OptionValues options, final String inputFilePath) {
		this.columnIndex = columnIndex;
		this.rowIndex = rowIndex;
		this.type = type;
		this.options = OptionMap.copyOf(options);
		this.tag = inputFilePath;
	}

	/**
	 * type and tag are dereferenced directly here and in hashCode, so both must be non-null before
	 * a key can be compared or hashed.
	 */
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		final ItemKey that = (ItemKey) o;

		return this.rowIndex == that.rowIndex
				&& this.columnIndex == that.columnIndex
				&& this.type.equals(that.type)
				&& ObjectUtil.areEqual(this.options, that.options)
				&& this.tag.equals(that.tag);
	}

	@Override
	public final int hashCode() {
		// Each field is folded in as result * 31 + field. With rowIndex 1 and columnIndex 2, the
		// first steps give 7*31+1 = 218, then 218*31+2 = 6760.
		int result = 7;
		result = 31 * result + this.rowIndex;
		result = 31 * result + this.columnIndex;
		result = 31 * result + this.type.hashCode();
		result = 31 * result + this.options.hashCode();
		result = 31 * result + this.tag.hashCode();
		return result;
	}
}
