/*
 * Decides, as a Guava predicate, whether a multichannel audio format may be selected, with kind
 * choosing between two pairs of track selector and format types. Each branch holds the selector's
 * lock c while it reads g, f, h and i. Formats outside the check (flag off, f set, or two or fewer
 * channels) always pass. Within the check, Dolby MIME types pass when h is unusable, and every
 * other case depends on h accepting the format.
 */
package app.media;

import app.media.s_2;

import app.dispatch2.t0_2;

import app.network.j0_2;

public final class AudioPassthroughFilter implements com.google.common.base.Predicate {

    /**
     * The track selector: cast to s_2 when kind is 0 and to yh.m_2 otherwise.
     */
    public final Object owner;
    /**
     * 0 selects the i5.p_2 branch; any other value selects the t0_2 branch.
     */
    public final int kind;

    public AudioPassthroughFilter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Multichannel audio passes unless it is Dolby audio without a usable spatializer, or a spatializer can handle it
    @Override
    public final boolean apply(Object item) {
        switch (this.kind) {
            case 0: {
                i5.p_2 format = (i5.p_2) item;
                s_2 trackSelector = (s_2) this.owner;
                synchronized (trackSelector.c) {
                    // A stereo format with A of 2 skips the check and reaches the final return
                    // true.
                    if (trackSelector.g.w && !trackSelector.f && format.A > 2) {
                        String mimeType = format.m;
                        boolean dolby = false;
                        if (mimeType != null) {
                            switch (mimeType) {
                                case "audio/ac3":
                                case "audio/eac3":
                                case "audio/eac3-joc":
                                case "audio/ac4":
                                    dolby = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Example: with l5.t_2.a at 30, a six-channel audio/eac3 track is accepted
                        // here without consulting h.
                        if (dolby && (l5.t_2.a < 32 || trackSelector.h == null || !trackSelector.h.c)) {
                            return true;
                        }
                        // Non-Dolby multichannel formats, and Dolby ones once h is usable, pass
                        // only if h reports c, e and f and then accepts the format with i.
                        return l5.t_2.a >= 32 && trackSelector.h != null && trackSelector.h.c && trackSelector.h.e()
                                && trackSelector.h.f() && trackSelector.h.b(trackSelector.i, format);
                    }
                    return true;
                }
            }
            default: {
                // Mirrors case 0, except that the flag is g.L, the MIME type comes from n, and h.a
                // takes the format and i in reverse order.
                t0_2 format = (t0_2) item;
                yh.m_2 trackSelector = (yh.m_2) this.owner;
                synchronized (trackSelector.c) {
                    if (trackSelector.g.L && !trackSelector.f && format.A > 2) {
                        String mimeType = format.n;
                        boolean dolby = false;
                        if (mimeType != null) {
                            switch (mimeType) {
                                case "audio/ac3":
                                case "audio/eac3":
                                case "audio/eac3-joc":
                                case "audio/ac4":
                                    dolby = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (dolby && (j0_2.a < 32 || trackSelector.h == null || !trackSelector.h.c)) {
                            return true;
                        }
                        return j0_2.a >= 32 && trackSelector.h != null && trackSelector.h.c && trackSelector.h.e()
                                && trackSelector.h.f() && trackSelector.h.a(format, trackSelector.i);
                    }
                    return true;
                }
            }
        }
    }
}
