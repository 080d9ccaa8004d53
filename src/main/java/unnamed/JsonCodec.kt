/*
 * Decodes JSON text into values and encodes values to JSON text with serializers, using the
 * settings and registry it holds. Decoding reads the whole input and rejects anything after the
 * value. Encoding fills a buffer borrowed from a shared pool and returns it afterwards. Default
 * holds a shared instance with fixed settings.
 */
package unnamed

import kotlinx.serialization.KSerializer

public abstract class JsonCodec(
    @JvmField public val config: JsonSettings,
    @JvmField public val serialModule: SerializerRegistry
) {
    @JvmField
    public val schemaCache: SchemaCache = SchemaCache(2, 0.toByte())

    public fun decodeFromString(string: String, deserializer: KSerializer<*>): Any? {
        val reader = TokenReaders.create(this, string)
        val result = StreamingDecoder(this, DecodeMode.OBJ, reader, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)
        // Input left over after the value fails here instead of being ignored.
        reader.expectEof()
        return result
    }

    public fun stringify(serializer: KSerializer<*>, value: Any?): String {
        val result = JsonStringBuilder(3, false)
        val pool = CharArrayPools.SHARED
        // A 128-character buffer is borrowed from the shared pool.
        result.array = pool.take(128)
        // The pooled buffer is handed back whether encoding succeeds or fails.
        try {
            JsonStreams.encode(this, result, serializer, value)
            return result.toString()
        } finally {
            pool.release(result.array as CharArray)
        }
    }

    public companion object {
        /**
         * Uses four spaces for indentation and "type" as the discriminator key, with an empty
         * serializer registry.
         */
        @JvmField
        public val Default: DefaultJsonCodec = DefaultJsonCodec(
            JsonSettings(
                false, false, false, false, false, true, "    ", "type", true,
                DiscriminatorMode.POLYMORPHIC
            ),
            EmptyRegistry.INSTANCE
        )
    }
}
