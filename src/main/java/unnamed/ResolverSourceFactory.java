package unnamed;

import android.content.ContentResolver;

/**
 * Factory for creating resolver-based loaders.
 */
public final class ResolverSourceFactory implements ModelLoaderFactory {
	public final ContentResolver resolver;
	public final boolean includeDeleted;
	public final int kind;

	public ResolverSourceFactory(
			final ContentResolver resolver,
			final boolean includeDeleted,
			final int kind) {
		this.kind = kind;
		this.resolver = resolver;
		this.includeDeleted = includeDeleted;
	}

	/**
	 * Creates a {@link ResolverLoader} backed by this factory.
	 *
	 * @param registry the loader registry
	 * @return a resolver-backed loader
	 */
	@Override
	public final DataLoader createLoader(DataPresenter registry) {
		// Every kind builds a ResolverLoader over this factory, including values other than 0 and
		// 1. The registry argument is not used.
		switch (kind) {
			case 0:
				return new ResolverLoader(this);

			case 1:
				return new ResolverLoader(this);

			default:
				return new ResolverLoader(this);
		}
	}
}
