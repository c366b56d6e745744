package settings

/** The user's consent flags; needsAsking is true while either was never answered. */
data class ConsentState(
    @JvmField val analyticsAllowed: Boolean,
    @JvmField val notificationsAllowed: Boolean,
    @JvmField val needsAsking: Boolean
)
