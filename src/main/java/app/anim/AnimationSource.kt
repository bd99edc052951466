package app.anim

import androidx.fragment.app.p1_2
import app.config.Token

public class AnimationSource(
    id: Int,
    @JvmField val enabled: Boolean,
) : Token {
    @JvmField
    val uri: String = p1_2.d(id, "anim://")

    override fun getValue(): String = uri

    override fun isExpired(): Boolean = false

    // Value equality on the uri applies only when enabled; otherwise identity is used.

    override fun equals(other: Any?): Boolean {
        if (!enabled) {
            return super.equals(other)
        }
        if (this === other) {
            return true
        }
        // An enabled instance matches only another enabled AnimationSource of the same class with
        // an equal uri. A disabled other never matches here, which agrees with the identity answer
        // that the disabled side gives back.
        return (other != null) && javaClass == other.javaClass && (other as AnimationSource).enabled && uri == other.uri
    }

    override fun hashCode(): Int {
        if (!enabled) {
            return super.hashCode()
        }
        return uri.hashCode()
    }
}
