// Stand-in for ZXing's Aztec encoder token (package-private in com.google.zxing:core), which the
// copied segments in codec/ extend: a link to the segment before it, and what it writes.
package codec;

import bits.BitWriter;

public abstract class Segment {
    public final Segment previous;

    protected Segment(final Segment previous) {
        this.previous = previous;
    }

    public abstract void writeTo(BitWriter bitWriter, byte[] array);
}
