package crypto.keysets

import ads.topics.base.TopicsManagerBase
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.adapter.ValueHolder
import app.core.ComponentContainer
import app.core.ComponentFactory
import app.logging.ErrorLogger
import app.ui.binding3.TransitionBindings
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import crash.json.ReportJsonTransform
import crash.model.CrashReport
import crash.model.NamedValue
import crypto.access.SecretKeyAccess
import crypto.aead.AesGcmSivKey
import crypto.aead.AesGcmSivParameters
import crypto.mac.AesCmacKey
import crypto.mac.AesCmacParameters
import crypto.mac.AesCmacProtoSerialization
import crypto.proto.AesCmacKeyProto
import crypto.proto.AesGcmSivKeyProto
import crypto.serialization.KeyParser
import crypto.serialization.ProtoKeySerialization
import crypto.util.StringHelper
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * kind decides which key format parseKey accepts.
 */
class LegacyAdapter(@JvmField val kind: Int) :
    ComponentFactory, SuccessContinuation<Any?, Any?>, ReportJsonTransform.ObjectParser,
    KeyParser.ParsingFunction, OnApplyWindowInsetsListener {

  companion object {
    @JvmStatic
    fun normalizeType(type: Int): Int = when (type) {
      1 -> 1
      2 -> 2
      3 -> 3
      4 -> 4
      else -> throw NullPointerException()
    }


    /**
     * A null argument is joined as the text "null", so concat(null, "x") gives "nullx".
     */
    @JvmStatic
    fun concat(key: String?, value: String?) = key + value

    /**
     * StringBuilder appends a null string as "null".
     */
    @JvmStatic
    fun concatFour(a: String, b: String?, c: String?, d: String?) =
        StringBuilder(a).append(b).append(c).append(d).toString()


    /**
     * Mutates the given builder and returns its whole contents: "a" with 5 and ';' gives "a5;".
     */
    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char) = builder.append(i).append(c).toString()
  }

  @Throws(IOException::class)
  override fun read(reader: JsonReader): Any {
    reader.beginObject()
    var name: String? = null
    var uuid: String? = null
    var address = 0L
    var size = 0L
    // Bit 1 records baseAddress and bit 2 records size. Both must be set, giving 3, for the object
    // to be valid.
    var seenFields = 0.toByte()
    while (reader.hasNext()) {
      when (reader.nextName()) {
        "name" -> {
          name = reader.nextString()
          if (name == null) {
            throw NullPointerException("Null name")
          }
        }
        "baseAddress" -> {
          address = reader.nextLong()
          seenFields = (seenFields.toInt() or 1).toByte()
        }
        "size" -> {
          size = reader.nextLong()
          seenFields = (seenFields.toInt() or 2).toByte()
        }
        "uuid" -> {
          // uuid is optional. It is Base64 text without line wraps, decoded and read with
          // CrashReport.CHARSET.
          val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
          uuid = String(bytes, CrashReport.CHARSET)
        }
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    if (seenFields.toInt() == 3 && name != null)
      return NamedValue(name, uuid, address, size)
    val sb = StringBuilder()
    if ((seenFields.toInt() and 1) == 0) {
      sb.append(" baseAddress")
    }
    if ((seenFields.toInt() and 2) == 0) {
      sb.append(" size")
    }
    if (name == null) {
      sb.append(" name")
    }
    // Lists every missing field. If only name and size were read, the message ends with "
    // baseAddress".
    throw IllegalStateException("Missing required properties:" + sb)
  }

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val dcc = insets.displayCutout
    ErrorLogger.logger.c {
      dcc.toString()
    }
    if (dcc != null) {
      TransitionBindings.currentInset = dcc.getSafeInsetLeft()
      // The view's layout params must be MarginLayoutParams, or the cast throws.
      var lp = v.getLayoutParams() as ViewGroup.MarginLayoutParams
      val args = TransitionBindings.TransitionType.values()
      // The first TransitionType constant decides which margins take the cutout's safe insets.
      // PADDING leaves them unchanged.
      when (args[0]) {
        TransitionBindings.TransitionType.PADDING -> {}
        TransitionBindings.TransitionType.MARGIN -> lp.setMargins(dcc.getSafeInsetLeft(), dcc.getSafeInsetTop(), dcc.getSafeInsetRight(), dcc.getSafeInsetBottom())

        TransitionBindings.TransitionType.LEFT -> lp.leftMargin = dcc.getSafeInsetLeft()
        TransitionBindings.TransitionType.RIGHT -> lp.rightMargin = dcc.getSafeInsetRight()
        TransitionBindings.TransitionType.TOP -> lp.topMargin = dcc.getSafeInsetTop()
        TransitionBindings.TransitionType.BOTTOM -> lp.bottomMargin = dcc.getSafeInsetBottom()
        else -> {}
      }
      v.setLayoutParams(lp)
    }
    // The insets are returned unconsumed, so later listeners still see them.
    return insets
  }

  /**
   * Ignores its input apart from the cast, which throws for a non-null value of another type. The
   * result is always null.
   */
  override fun then(task: Any?): Task<Any?> {
    val packageConfigs = task as com.google.firebase.remoteconfig.internal.c_2.a_2?
    return Tasks.forResult(null)
  }

  override fun create(container: ComponentContainer): Any = ExecutorsRegistrar.b.get()

  // kind 7 parses AES-GCM-SIV keys, any other kind parses AES-CMAC keys
  @Throws(GeneralSecurityException::class)
  override fun parseKey(serialization: ProtoKeySerialization): TopicsManagerBase {
    val access = SecretKeyAccess.instance
    when (kind) {
      7 -> {
        // The type URL must match exactly. A mismatch throws IllegalArgumentException, which is
        // not converted, because it is raised outside the try.
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
          throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        } else {
          try {
            val key = AesGcmSivKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (key.getVersion() != 0) {
              throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            var variant = AesGcmSivParameters.Variant.NO_PREFIX
            val size = key.getKeyValue().size()
            // Only 16-byte and 32-byte AES keys are accepted.
            if (size != 16 && size != 32) {
              throw InvalidAlgorithmParameterException(
                  String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                      size))
            }

            // Maps on the prefix type's ordinal: 1 gives TINK, 2 and 4 give CRUNCHY, and 3 keeps
            // NO_PREFIX. Any other ordinal is rejected.
            when (serialization.outputPrefixType.ordinal) {
              1 -> variant = AesGcmSivParameters.Variant.TINK
              2 -> variant = AesGcmSivParameters.Variant.CRUNCHY
              3 -> {}
              4 -> variant = AesGcmSivParameters.Variant.CRUNCHY
              else -> {
                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + serialization.outputPrefixType.getNumber())
              }
            }
            val parameters = AesGcmSivParameters(size, variant)
            val builder = AesGcmSivKey.Builder()
            builder.parameters = parameters
            builder.keyBytes = ValueHolder.fromSecretKey(key.getKeyValue().toByteArray(), access)
            // The ID requirement comes from the serialization, not from the proto.
            builder.idRequirement = serialization.idRequirement
            return builder.build()
          } catch (e: InvalidProtocolBufferException) {
            // Protobuf parse errors are reported as GeneralSecurityException without the original
            // cause.
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
          }

        }
      }
      else -> if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
        throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
      } else {
        try {
          val aesCmacKey = AesCmacKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())

          if (aesCmacKey.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          } else {
            val builder = AesCmacParameters.Builder()
            builder.variant = AesCmacParameters.Variant.NO_PREFIX
            builder.setKeySizeBytes(aesCmacKey.getKeyValue().size())
            val cryptographicTagSizeBytes = aesCmacKey.getParams().getTagSize()
            // The tag size must be between 10 and 16 bytes inclusive, so 9 or 17 is rejected.
            if (cryptographicTagSizeBytes < 10 || 16 < cryptographicTagSizeBytes) {
              throw GeneralSecurityException(
                  StringHelper.concat(
                      cryptographicTagSizeBytes, "Invalid tag size for AesCmacParameters: "))
            } else {
              builder.tagSizeBytes = cryptographicTagSizeBytes
              // Replaces the NO_PREFIX set above with the variant derived from the output prefix
              // type.
              builder.variant = AesCmacProtoSerialization.toVariant(serialization.outputPrefixType)
              val parameters = builder.build()
              val keyBuilder = AesCmacKey.Builder()
              keyBuilder.parameters = parameters
              keyBuilder.aesKeyBytes = ValueHolder.fromSecretKey(aesCmacKey.getKeyValue().toByteArray(), access)
              keyBuilder.idRequirement = serialization.idRequirement
              return keyBuilder.build()
            }
          }
        } catch (e: InvalidProtocolBufferException) {
          throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
          // Any IllegalArgumentException raised in this try is reported as
          // GeneralSecurityException.
          throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
      }
    }
  }
}
