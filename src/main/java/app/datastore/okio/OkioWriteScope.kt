/*
 * Opens the file given by b.f() read-write, wraps it, and passes the value with the resulting
 * stream to c.b, flushing before both use blocks close; once the flag at d.a is set it throws
 * instead.
 */
package app.datastore.okio

import P8.k_2
import P8.l_2
import P8.p_2
import P8.r_2
import g0.d0_2
import k0.g_2
import java.io.RandomAccessFile

class OkioWriteScope<T>(
    fileSystem: l_2,
    path: p_2,
    serializer: g_2<T>
) : b_2<T>(
    fileSystem, path, serializer
), d0_2<T> {

    override suspend fun b(value: T) {
        if (this.d.a.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        val handle = RandomAccessFile(this.b.f(), "rw")
        k_2(
            true,
            handle
        ).use {
            r_2(P8.g_2.s(it)).use { outputStream ->
                c.b(value, outputStream)
                it.flush()
            }
        }
    }
}
