/*
 * Builds one read-only lookup from a Kotlin class to its serializer for primitives, their arrays,
 * unsigned types, Unit and Void. Types that may not be loadable are each added in their own
 * guarded block, so a missing class drops only that entry. A lookup matches the exact class only,
 * so a subclass or a nullable form finds nothing unless it is added separately.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

abstract class PrimitiveSerializers {
    companion object {
        /**
         * Built once when the companion is first used; putting the same key twice would keep only
         * the later serializer.
         */
        val serializersByType = buildMap<KClass<*>, KSerializer<*>> {
            put(String::class, StringSerializer)
            put(Char::class, CharSerializer)
            put(CharArray::class, CharArraySerializer)
            put(Double::class, DoubleSerializer)
            put(DoubleArray::class, DoubleArraySerializer)
            put(Float::class, FloatSerializer)
            put(FloatArray::class, FloatArraySerializer)
            put(Long::class, LongSerializer)
            put(LongArray::class, LongArraySerializer)
            put(UnsignedLong::class, ULongSerializer)
            put(Int::class, IntSerializer)
            put(IntArray::class, IntArraySerializer)
            put(UnsignedInt::class, UIntSerializer)
            put(Short::class, ShortSerializer)
            put(ShortArray::class, ShortArraySerializer)
            put(UnsignedShort::class, UShortSerializer)
            put(Byte::class, ByteSerializer)
            put(ByteArray::class, ByteArraySerializer)
            put(UnsignedByte::class, UByteSerializer)
            put(Boolean::class, BooleanSerializer)
            put(BooleanArray::class, BooleanArraySerializer)
            put(Unit::class, UnitSerializer)
            // Void is the JVM class behind Kotlin's Nothing, which is why it maps to
            // NothingSerializer.
            put(Void::class, NothingSerializer)
            // The following types may be missing at runtime; they are skipped then.
            try {
                // Both errors are caught by name: NoClassDefFoundError is an Error, not an
                // Exception, so a generic exception catch would let it escape and abort the whole
                // map build.
                put(TimeDuration::class, DurationSerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
            // A separate try for each type, so a failure here keeps the entries already put and
            // still tries the later ones.
            try {
                put(UnsignedLongArray::class, ULongArraySerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
            try {
                put(UnsignedIntArray::class, UIntArraySerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
            try {
                put(UnsignedShortArray::class, UShortArraySerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
            try {
                put(UnsignedByteArray::class, UByteArraySerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
            try {
                put(UniqueId::class, UuidSerializer)
            } catch (ignore: NoClassDefFoundError) {
            } catch (ignore: ClassNotFoundException) {
            }
        }
    }
}
