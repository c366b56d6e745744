package app.converter

import com.google.gson.reflect.TypeToken

/** The stored decks_selected set. */
class SetTypeToken : TypeToken<Set<String>>()

/** The stored card ids of a turn. */
class ListTypeToken : TypeToken<List<Long>>()
