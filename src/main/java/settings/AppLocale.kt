package settings

/** The languages the decks and games come in; code is the stored value. */
enum class AppLocale(@JvmField val code: String) {
    /**
     * code is what builds per-locale keys, as in the synced deck database version key.
     */
    SPANISH("es"),
    ENGLISH("en");

    companion object
}
