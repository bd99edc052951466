package app.ts;

import app.extract.OutputSink;
import app.media.ScratchBuffer;
import app.network.ClockAdjuster;
import com.google.android.gms.internal.ads.fa_2;

/** Stand-in for the media player's section payload reader (not in the tree). */
public interface SectionReader {
    void init(ClockAdjuster adjuster, OutputSink output, fa_2 idGenerator);

    void consume(ScratchBuffer data);
}
