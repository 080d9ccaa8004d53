/*
 * One class takes on several unrelated callback roles: Tink parameter and key serialization and
 * parsing for ECDSA, ECIES and Ed25519, static key-manager suppliers, an ExoPlayer exception
 * creator, a seek-processed listener event and a window-insets padder. The integer `kind`, fixed
 * at construction, picks the branch each method takes, so an instance does its intended work only
 * in the method that lists its kind. Any kind a method does not list falls to that method's last
 * branch. In the codec methods that branch casts to Ed25519 types, so input of another algorithm
 * throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager
import com.google.crypto.tink.hybrid.EciesParameters
import com.google.crypto.tink.hybrid.EciesPrivateKey
import com.google.crypto.tink.hybrid.EciesPublicKey
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.signature.EcdsaParameters
import com.google.crypto.tink.signature.EcdsaPrivateKey
import com.google.crypto.tink.signature.EcdsaPublicKey
import com.google.crypto.tink.signature.EcdsaSignKeyManager
import com.google.crypto.tink.signature.Ed25519Parameters
import com.google.crypto.tink.signature.Ed25519PrivateKey
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager
import com.google.crypto.tink.signature.Ed25519PublicKey
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization

// One class serving many callbacks; `kind` selects which operation an instance performs.
class KeyCodecDispatcher(val kind: Int) :
    ParametersSerializer.ParametersSerializationFunction<Parameters, Serialization>,
    ParametersParser.ParametersParsingFunction<Serialization>,
    KeySerializer.KeySerializationFunction<Key, Serialization>,
    KeyParser.KeyParsingFunction<Serialization>,
    TinkBugException.ThrowingSupplier<Any>,
    OnApplyWindowInsetsListener,
    Bundleable.Creator<Bundleable>,
    ListenerSet.Event<Any> {

    /**
     * Unlike most roles here, this one ignores kind and delegates straight to a static helper on
     * ExoPlaybackException.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = ExoPlaybackException.a(bundle)

    /**
     * Kinds 6–12 and 19 each map to one static call on the ECDSA, ECIES or Ed25519 classes. Every
     * other kind, including the codec kinds, falls through to the Ed25519 manager's remaining call
     * rather than failing.
     */
    override fun get() = when (kind) {
        6 -> EcdsaSignKeyManager.c()
        7 -> EcdsaSignKeyManager.b()
        8 -> EciesAeadHkdfPrivateKeyManager.b()
        9 -> EciesAeadHkdfPrivateKeyManager.a()
        10 -> EciesAeadHkdfPrivateKeyManager.c()
        11 -> EciesAeadHkdfPrivateKeyManager.e()
        12 -> EciesParameters.a()
        19 -> Ed25519PrivateKeyManager.a()
        else -> Ed25519PrivateKeyManager.b()
    }

    /**
     * Ignores kind: as a ListenerSet event it always delivers onSeekProcessed, and a listener that
     * is not a Player.Listener makes the cast throw.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onSeekProcessed()
    }

    // Pads the view by the system bar insets plus the display cutout, consuming the insets.
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        val safeAreas = windowInsets.displayCutout
        var finalTop = insets.top
        // The top falls back to the cutout's safe inset only when the bar inset is zero, so the
        // two are never summed. For example, top 0 with cutout 80 gives 80, while top 24 with
        // cutout 80 gives 24.
        if (finalTop == 0) {
            finalTop = safeAreas?.safeInsetTop ?: 0
        }
        // The bottom ignores the cutout entirely.
        val bottomPadding = insets.bottom
        // Left and right, unlike top, add the cutout inset to the bar inset, so 10 plus 30 gives
        // 40; a null cutout contributes 0.
        val finalRight = insets.right + (safeAreas?.safeInsetRight ?: 0)
        val finalLeft = insets.left + (safeAreas?.safeInsetLeft ?: 0)
        view.setPadding(finalLeft, finalTop, finalRight, bottomPadding)
        // Returning CONSUMED reports that no insets remain for descendants to apply.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Kind 0 takes EcdsaParameters, 13 takes EciesParameters and anything else takes
     * Ed25519Parameters; a mismatched input fails at the cast.
     */
    override fun serializeParameters(a: Parameters): Serialization = when (kind) {
        0 -> EcdsaProtoSerialization.d(a as EcdsaParameters)
        13 -> EciesProtoSerialization.f(a as EciesParameters)
        else -> Ed25519ProtoSerialization.a(a as Ed25519Parameters)
    }

    /**
     * Kinds 1 and 14 pick the ECDSA and ECIES parsers, and all others use Ed25519. The input must
     * be a ProtoParametersSerialization or the cast throws.
     */
    override fun parseParameters(s: Serialization): Parameters = when (kind) {
        1 -> EcdsaProtoSerialization.a(s as ProtoParametersSerialization)
        14 -> EciesProtoSerialization.e(s as ProtoParametersSerialization)
        else -> Ed25519ProtoSerialization.e(s as ProtoParametersSerialization)
    }

    /**
     * Kinds 2 and 4 handle ECDSA public and private keys, 15 and 17 handle ECIES, and 23 handles
     * the Ed25519 public key. Every other kind expects an Ed25519PrivateKey. The access token is
     * passed through unchanged and may be null.
     */
    override fun serializeKey(key: Key, access: SecretKeyAccess?): Serialization = when (kind) {
        2 -> EcdsaProtoSerialization.c(key as EcdsaPublicKey, access)
        4 -> EcdsaProtoSerialization.b(key as EcdsaPrivateKey, access)
        15 -> EciesProtoSerialization.d(key as EciesPublicKey, access)
        17 -> EciesProtoSerialization.a(key as EciesPrivateKey, access)
        23 -> Ed25519ProtoSerialization.c(key as Ed25519PublicKey, access)
        else -> Ed25519ProtoSerialization.f(key as Ed25519PrivateKey, access)
    }

    /**
     * Kinds 3, 5, 16, 18 and 24 each pick a distinct parser, and all other kinds use the remaining
     * Ed25519 one. The serialization must be a ProtoKeySerialization.
     */
    override fun parseKey(s: Serialization, access: SecretKeyAccess?): Key = when (kind) {
        3 -> EcdsaProtoSerialization.e(s as ProtoKeySerialization, access)
        5 -> EcdsaProtoSerialization.f(s as ProtoKeySerialization, access)
        16 -> EciesProtoSerialization.c(s as ProtoKeySerialization, access)
        18 -> EciesProtoSerialization.b(s as ProtoKeySerialization, access)
        24 -> Ed25519ProtoSerialization.d(s as ProtoKeySerialization, access)
        else -> Ed25519ProtoSerialization.b(s as ProtoKeySerialization, access)
    }

}
