package app.json

import android.util.JsonWriter
import d6.d_2
import v2.g_2
import v2.h_2

/**
 * Fixed-capacity object pool that, depending on [kind], also writes JSON request params
 * or describes an existence filter.
 */
class RecyclingPool : g_2 {
    @JvmField
    val kind: Int
    @JvmField
    val items: Any?
    @JvmField
    var size: Int

    /**
     * This constructor does not validate, and it trusts the caller to pass items that match kind.
     */
    constructor(size: Int, kind: Int, items: Any?) {
        this.kind = kind
        this.size = size
        this.items = items
    }

    constructor(maxSize: Int) {
        kind = 0
        // Checked before allocating, so a pool with no slots is never built. With a zero size,
        // push would always return false.
        require(maxSize > 0) { "The max pool size must be > 0" }
        size = 0
        items = kotlin.arrayOfNulls<Any>(maxSize)
    }

    /**
     * Takes an instance out of the pool.
     *
     * @return the instance, or null if the pool is empty.
     */
    fun pop(): Any? {
        return if (size > 0) {
            // Last in, first out: the most recently pushed instance comes back first.
            val pool = items as Array<Any?>
            val index = size - 1
            (pool[index] as Any).also {
                // The slot is cleared so the pool keeps no reference to an instance it has handed
                // out.
                pool[index] = null
                size--
            }
        } else null
    }

    /**
     * Tries to put the instance back into the pool.
     *
     * @return true if it was pooled, false if the pool is full.
     */
    fun push(instance: Any): Boolean {
        val pool = items as Array<Any?>
        // Duplicates are found by identity, not equals, with a scan over the filled slots.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        val capacity: Int = pool.size
        if (size < capacity) {
            pool[size] = instance
            size++
            return true
        }
        // When full, the instance is not stored and the caller still owns it.
        return false
    }

    /**
     * In this role, size is written as the "code" of "firstline", and items must be a Map or null.
     */
    override fun a(json: JsonWriter) {
        json.name("params")
                .beginObject()
                .name("firstline")
                .beginObject()
                .name("code")
                .value(size.toLong())
                .endObject()
        h_2.e(json, items as Map<*, *>?)
        json.endObject()
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "ExistenceFilter{" +
                            "count=" +
                            size +
                            ", unchangedNames=" +
                            (items as d_2) +
                            '}'
            else -> super.toString()
        }
    }
}
