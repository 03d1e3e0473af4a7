/*
 * Collects unrelated helpers behind one class that implements many single-method interfaces, so
 * one instance can be handed to whichever consumer needs a flag reader, key-parameter serializer
 * or parser, signature lookup, session teardown, module or extractor factory, text iterator or
 * cipher primitive. The instance methods keep no state of their own and mostly cast their argument
 * to a concrete type and delegate to it. The companion adds static helpers for directories, JSON
 * string arrays, hex encoding, view lookup, input hints and wrapping of continuation results.
 * toState and recoverResult form a pair: the first turns a raw value into a FailureResult or
 * ContinuationResult, and the second turns a FailureResult back into a wrapped failure.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import common.Equality
import core.AesEaxKeyFormatProto
import core.AesEaxProtoHelper
import core.AesGcmSivKeyFormatProto
import core.AesGcmSivParameters
import core.AesGcmSivProtoHelper
import core.CipherKey
import core.CipherPrimitive
import core.CodedCallback
import core.EngineFactory
import core.EventHandler
import core.Extractor
import core.ExtractorFactory
import core.IndexedCallback
import core.KeyTemplateProto
import core.KeyValueSource
import core.KeyedCallback
import core.MediaConstants
import core.MediaFormatConstants
import core.OwnerConfig
import core.ParameterSerialization
import core.ParameterSerializer
import core.ParametersParser
import core.PrimaryExtractor
import core.PrimitiveCreator
import core.ProtoExtensions
import core.ProtoParameterSerialization
import core.ProtoParseException
import core.ScriptSession
import core.ScriptSessionImpl
import core.SecondaryExtractor
import core.SizedBuffer
import core.SplitStrategy
import core.SplittingIterator
import core.TertiaryExtractor
import core.ValueCallback
import core.VariantType
import crypto.AesEaxParametersBuilder
import features.FeatureFlags
import flags.FlagRegistry
import flags.ValueSupplier
import frames.CoroutineFrame
import framework.ModuleImpl
import functions.CancellationHandler
import java.io.File
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.AbstractMap
import java.util.Collections
import logging.AppLogger
import module.Module
import nav.NavigationUtils
import org.json.JSONException
import org.json.JSONObject
import outcome.ResultUtils
import results.ContinuationResult
import results.FailureResult
import results.ResultFlags
import session.SessionConfig
import session.SessionSource
import tasks.TaskContinuation
import text.TextSplitter
import traces.StackTraceHelper

open class AppHelpers() :
    ValueCallback,
    SplitStrategy,
    EngineFactory,
    ValueSupplier,
    Module.ModuleFactory,
    ExtractorFactory,
    ParametersParser,
    ParameterSerializer,
    PrimitiveCreator {

    /**
     * The argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(flags: Int) : this()

    constructor(owner: OwnerConfig) : this()

    /**
     * Reads the current value through the shared FeatureFlags instance on every call rather than
     * caching it.
     */
    override fun get(): Any? {
        val snapshot = FlagRegistry.current
        return FeatureFlags.INSTANCE.get().read()
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: KeyParameters): ParameterSerialization {
        // Any other parameters type fails this cast with ClassCastException instead of
        // GeneralSecurityException.
        val gcmSivParameters = parameters as AesGcmSivParameters
        val typeUrl = AesGcmSivProtoHelper.TYPE_URL
        val templateBuilder = KeyTemplateProto.newBuilder()
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey")
        val formatBuilder = AesGcmSivKeyFormatProto.newBuilder()
        val keySize = gcmSivParameters.keySizeBytes
        // Gives the builder its own mutable message before the key size is written straight into
        // its instance.
        formatBuilder.copyOnWrite()
        AesGcmSivKeyFormatProto.setKeySize(formatBuilder.instance as AesGcmSivKeyFormatProto, keySize)
        // The template value is the serialized key-format message holding only the key size.
        templateBuilder.setValue((formatBuilder.build() as AesGcmSivKeyFormatProto).toByteString())
        val variant = gcmSivParameters.variant
        // Output prefix type of the key template
        val outputPrefix: Int = if (VariantType.TINK == variant) {
            2
        } else if (VariantType.CRUNCHY == variant) {
            5
        } else {
            if (VariantType.NO_PREFIX != variant) {
                throw GeneralSecurityException("Unable to serialize variant: " + variant)
            }
            4
        }
        templateBuilder.setOutputPrefixType(outputPrefix)
        return ProtoParameterSerialization.create(templateBuilder.build() as KeyTemplateProto)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)

    /**
     * Tears down a script session by removing each registered (event name, handler) pair from the
     * host, then emptying the set so a repeated call unregisters nothing.
     */
    override fun accept(value: Any?) {
        val session = value as ScriptSession
        AppLogger.debug("Ending javascript session.")
        val sessionImpl = session as ScriptSessionImpl
        @Suppress("UNCHECKED_CAST")
        for (entry in sessionImpl.handlers as HashSet<AbstractMap.SimpleEntry<*, *>>) {
            AppLogger.debug("Unregistering eventhandler: " + (entry.value as EventHandler).toString())
            sessionImpl.host.removeHandler(entry.key as String, entry.value as EventHandler)
        }
        // Cleared after the loop, not inside it, so the set isn't changed while it is being
        // iterated.
        sessionImpl.handlers.clear()
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ParameterSerialization): KeyParameters {
        val protoSerialization = serialization as ProtoParameterSerialization
        val typeUrl = AesEaxProtoHelper.TYPE_URL
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException, so
        // callers catching only the latter won't see it.
        if (protoSerialization.keyTemplate.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesEaxParameters.parseParameters: " +
                    protoSerialization.keyTemplate.typeUrl
            )
        }
        val format = try {
            // Parses with an empty extension registry; malformed bytes are rethrown as
            // GeneralSecurityException with the parse error as cause.
            AesEaxKeyFormatProto.parseFrom(protoSerialization.keyTemplate.value, ProtoExtensions.EMPTY)
        } catch (e: ProtoParseException) {
            throw GeneralSecurityException("Parsing AesEaxParameters failed: ", e)
        }
        val builder = AesEaxParametersBuilder()
        builder.setKeySizeBytes(format.keySize)
        builder.setIvSizeBytes(format.params.ivSize)
        // Tag size is fixed at 16 bytes whatever the template holds; only key size, IV size and
        // variant come from it.
        builder.tagSizeBytes = 16
        builder.variant = AesEaxProtoHelper.toVariant(protoSerialization.keyTemplate.outputPrefixType)
        return builder.build()
    }

    /**
     * Forwards each configuration field to ModuleImpl unchanged, in constructor order.
     */
    override fun create(configuration: Module.Configuration): Module =
        ModuleImpl(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )

    /**
     * Returns three newly built extractors in a fixed order, so no extractor instance is shared
     * between calls.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<*, *>?): Array<Extractor> {
        val flags = MediaConstants.FLAGS
        val mode = MediaFormatConstants.MODE
        return arrayOf<Extractor>(PrimaryExtractor(), SecondaryExtractor(), TertiaryExtractor())
    }

    override fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> =
        SplittingIterator(splitter, sequence)

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: NavigationUtils): Any {
        // Keys of any other type fail here with ClassCastException.
        val cipherKey = key as CipherKey
        return CipherPrimitive(cipherKey)
    }

    companion object {

        /**
         * FALLBACK, SECONDARY, TERTIARY, QUATERNARY and QUINARY are separate plain instances with
         * no per-instance state, so they behave alike and differ only by identity.
         */
        @JvmField
        val FALLBACK: AppHelpers = AppHelpers()

        @JvmField
        val SECONDARY: AppHelpers = AppHelpers()

        @JvmField
        val KEYED_CALLBACK: KeyedCallback = KeyedCallback(1)

        @JvmField
        val CODED_CALLBACK: CodedCallback = CodedCallback(8)

        @JvmField
        val INDEXED_CALLBACK: IndexedCallback = IndexedCallback(1)

        @JvmField
        val TERTIARY: AppHelpers = AppHelpers()

        @JvmField
        val QUATERNARY: AppHelpers = AppHelpers()

        @JvmField
        val QUINARY: AppHelpers = AppHelpers()

        @JvmStatic
        fun recreateDirectory(dirPath: String): Boolean = try {
            val dir = File(dirPath)
            if (dir.exists() && dir.isFile) dir.delete()
            if (!dir.exists() || !dir.isDirectory) {
                dir.mkdirs()
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        @JvmStatic
        fun ensureDirectory(dirPath: String): Boolean {
            val dir = File(dirPath)
            return if (dir.exists()) {
                dir.isDirectory
            } else {
                dir.mkdirs()
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringList(jsonObject: JSONObject, fieldName: String): List<String>? {
            // optJSONArray yields null when the field is missing or not an array, so the method
            // then returns null rather than an empty list.
            val jsonArray = jsonObject.optJSONArray(fieldName)
            return jsonArray?.let { array ->
                val inorderListBuilder = ArrayList<String>(array.length())
                for (i in 0 until array.length()) {
                    inorderListBuilder.add(array.getString(i))
                }
                // The read-only list keeps the array's element order, e.g. ["a","b"] gives [a, b].
                Collections.unmodifiableList(inorderListBuilder)
            }
        }

        @JvmStatic
        fun toSessionConfig(sessionSource: SessionSource): SessionConfig =
            SessionConfig(sessionSource.id, sessionSource.version)

        @JvmStatic
        fun recoverResult(state: Any?, continuation: TaskContinuation?): Any? {
            var result = state
            if (result is FailureResult) {
                val cause = result.cause
                result = NavigationUtils.wrapFailure(
                    if (ResultFlags.RECOVER_STACK_TRACES && continuation is CoroutineFrame) {
                        StackTraceHelper.recover(cause, continuation)
                    } else {
                        cause
                    }
                )
            }
            return result
        }

        @JvmStatic
        fun toState(value: Any?, onCancellation: CancellationHandler?): Any? {
            var state = value
            val exception = ResultUtils.exceptionOf(state)
            if (exception == null) {
                if (onCancellation != null) {
                    state = ContinuationResult(state, onCancellation)
                }
            } else {
                state = FailureResult(exception)
            }
            return state
        }

        /**
         * Indexed by a 4-bit nibble, so valid indices are 0 to 15.
         */
        @JvmField
        val HEX_LOWER_DIGITS: CharArray =
            charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'
            )

        @JvmField
        val HEX_UPPER_DIGITS: CharArray =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmStatic
        fun bytesToHexLower(bytes: ByteArray): String {
            val size = bytes.size
            val chars = CharArray(size + size)

            var index = 0
            for (i in bytes.indices) {
                // Masking with 0xFF turns a negative byte into 0..255, so the shifted index never
                // goes negative.
                val v = bytes[i].toInt() and 0xFF
                chars[index++] = HEX_LOWER_DIGITS[v ushr 4]
                chars[index++] = HEX_LOWER_DIGITS[v and 0x0F]
            }
            return String(chars)
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            val length = hex.length
            // An odd length throws IllegalArgumentException before any output is allocated.
            require(length % 2 == 0) { "Hex string has odd number of characters" }
            val output = ByteArray(length / 2)
            for (index in 0 until length step 2) {
                // Each pair is read as base 16, e.g. "3f" gives 63. A non-hex pair throws
                // NumberFormatException from toInt.
                output[index / 2] = hex.substring(index, index + 2).toInt(16).toByte()
            }
            return output
        }

        @JvmStatic
        fun containsElement(array: Array<Any?>?, item: Any?): Boolean {
            // A null array counts as size 0 and yields false. Otherwise the first element that
            // Equality.areEqual matches gives true.
            val size = array?.size ?: 0
            for (i in 0 until size) {
                if (Equality.areEqual(array!![i], item)) return i >= 0
            }
            return false
        }

        @JvmStatic
        fun clampToSafeLong(value: Long): Long = when {
            value < -4611686018427387903L -> -4611686018427387903L
            value > 4611686018427387903L -> 4611686018427387903L
            else -> value
        }

        @JvmStatic
        fun findViewByIdRecursive(view: View?, viewId: Int): View? {
            if (view !is ViewGroup) return null

            val viewGroup: ViewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                val result = child.findViewById<View?>(viewId)
                if (result != null) {
                    return result
                }
            }
            return null
        }

        @JvmStatic
        fun setHintFromParent(
            inputConnection: InputConnection?,
            editorInfo: EditorInfo,
            view: View
        ): InputConnection? {
            // Only fills a hint when there is a connection and no hint yet. It walks up through
            // View parents, and the nearest WithHint ancestor supplies the hint. The walk ends at
            // the first parent that isn't a View.
            if (inputConnection != null && editorInfo.hintText == null) {
                var current = view.parent
                while (current is View) {
                    if (current is WithHint) {
                        editorInfo.hintText = current.hint
                        break
                    }
                    current = current.parent
                }
            }
            return inputConnection
        }

        // Maps 0..8 to 1..9, anything else to 0
        @JvmStatic
        fun plusOneOrZero(value: Int): Int =
            if (value in 0..8) value + 1 else 0

        @JvmStatic
        fun newSizedBuffer(): SizedBuffer = SizedBuffer(4)

        @JvmStatic
        fun addIfNotEmpty(list: MutableList<String>, entity: KeyValueSource) {
            // A non-String value fails this cast. Null and empty strings are skipped, so only
            // non-empty tags reach the list.
            val tag = entity.get() as String?
            if (!TextUtils.isEmpty(tag)) {
                list.add(tag!!)
            }
        }
    }
}
