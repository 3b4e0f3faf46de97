/*
 * Writes a run of bytes taken from the array, each as 8 bits, behind a length header. Runs up to
 * 62 bytes use 5-bit counts, split into two headers once longer than 31, while longer runs use one
 * 16-bit count.
 */
package codec;

import bits.BitWriter;

public final class ByteRangeCopy extends Segment {

    public final short length;
    public final short offset;

    /**
     * Both values are narrowed to short, so only their low 16 bits are kept.
     */
    public ByteRangeCopy(final Segment previousSegment, final int offset, final int length) {
        super(previousSegment);
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public final void writeTo(final BitWriter bitWriter, final byte[] array) {
        for (int i = 0; i < this.length; ++i) {
            // A length header goes before the first byte, and again at byte 31 when a short run is split in two.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                bitWriter.writeBits(31, 5);
                // For length 40, i 0 writes 31 then 31 at width 5, bytes 0 to 30 follow, and i 31
                // writes 31 then 9 before bytes 31 to 39. Length 100 writes 31 then 69 at width 16
                // once, and length 31 never reaches i 31.
                if (this.length > 62) {
                    bitWriter.writeBits(this.length - 31, 16);
                } else if (i == 0) {
                    bitWriter.writeBits(Math.min(this.length, 31), 5);
                } else {
                    bitWriter.writeBits(this.length - 31, 5);
                }
            }
            // Bytes are read from offset upward, so offset plus length must stay within the array.
            bitWriter.writeBits(array[this.offset + i], 8);
        }
    }

    @Override
    public String toString() {
        // Prints inclusive bounds, so offset 10 with length 4 gives <10::13>.
        return "<" + this.offset + "::" + (this.offset + this.length - 1) + ">";
    }
}
