/*
 * Emits one value at a fixed bit width through a BitWriter, and toString shows that value as
 * zero-padded binary of the same width.
 */
package codec;

import bits.BitWriter;

public final class FixedBitsSegment extends Segment
{
    public final short bitCount;
    public final short value;
    
    public FixedBitsSegment(final Segment previousSegment, final int value, final int bitCount) {
        super(previousSegment);
        this.value = (short)value;
        this.bitCount = (short)bitCount;
    }
    
    @Override
    public void writeTo(final BitWriter bitWriter, final byte[] array) {
        bitWriter.writeBits(this.value, this.bitCount);
    }
    
    @Override
    public String toString() {
        final int bitCount = this.bitCount;
        // Adding 1 << bitCount keeps leading zeros until substring(1) drops that extra bit, so
        // value 1 with bitCount 4 gives 10001 and prints <0001>. Bits above the width are masked
        // out of the display.
        return "<" + Integer.toBinaryString((1 << bitCount) + ((1 << bitCount) - 1 & this.value)).substring(1) + ">";
    }
}
