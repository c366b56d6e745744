/*
 * Static helpers for small integer type codes and for joining strings.
 */
package crypto.keysets

class LegacyAdapter(@JvmField val kind: Int) {

  companion object {
    @JvmStatic
    fun normalizeType(type: Int): Int = when (type) {
      1 -> 1
      2 -> 2
      3 -> 3
      4 -> 4
      else -> throw NullPointerException()
    }


    @JvmStatic
    fun concat(key: String?, value: String?) = key + value

    @JvmStatic
    fun concatFour(a: String, b: String?, c: String?, d: String?) =
        StringBuilder(a).append(b).append(c).append(d).toString()


    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char) = builder.append(i).append(c).toString()
  }
}
