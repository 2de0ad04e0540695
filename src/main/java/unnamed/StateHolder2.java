/*
 * Groups three state objects and reports whether the state is active.
 */
package unnamed;

public final class StateHolder2 {
	public final GestureState primary;
	public final mj5 secondary;
	public final SiteDataSummary tertiary;
	
	public StateHolder2(GestureState primary, mj5 secondary, SiteDataSummary tertiary) {
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}
	
	/**
	 * When secondary is present its e field decides. Otherwise it returns tertiary's persistent
	 * flag, or false when both are null. primary is never read.
	 */
	public final boolean isActive() {
		mj5 secondaryState = this.secondary;
		if (secondaryState != null) return secondaryState.e;
		SiteDataSummary tertiaryState = this.tertiary;
		return tertiaryState != null && tertiaryState.persistent;
	}
	
}
