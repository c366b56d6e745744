// Stand-in for Firebase's com.google.firebase.Timestamp (firebase-common is not served): seconds and
// nanoseconds since the epoch, as the deck catalogue's dates are stored.
package com.google.firebase

import java.util.Date

class Timestamp(val seconds: Long, val nanoseconds: Int) {
    fun toDate() = Date(seconds * 1000 + nanoseconds / 1_000_000)
    override fun equals(other: Any?) = other is Timestamp && other.seconds == seconds && other.nanoseconds == nanoseconds
    override fun hashCode() = seconds.hashCode() * 31 + nanoseconds
    override fun toString() = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
}
