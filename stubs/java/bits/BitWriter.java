// Stand-in for the bit buffer the copied ZXing Aztec segments (codec/) write to: it appends to
// ZXing's own BitArray (com.google.zxing:core) under the name and method the copies call.
package bits;

import com.google.zxing.common.BitArray;

public class BitWriter {
    public final BitArray bits = new BitArray();

    public void writeBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
