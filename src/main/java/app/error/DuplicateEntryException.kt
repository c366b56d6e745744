package app.error

/** A row with the same key is already stored (a player of the same name). */
class DuplicateEntryException : Exception()
