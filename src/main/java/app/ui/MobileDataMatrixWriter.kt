/*
 * Encodes a non-empty string as a Data Matrix symbol and returns it as a BitMatrix. The result is
 * drawn on a 200 by 200 canvas, or on a canvas of the symbol's own size when either side exceeds
 * 200. Everything happens in one pass through e, in this order. First, a shared EncoderContext is
 * fed through an array of encoders chosen by mode index, and the codewords are padded to the
 * symbol's capacity. Next, error codewords are added, interleaved when the symbol has several
 * blocks. Finally, DefaultPlacement lays the bytes out diagonally, the data regions are framed
 * into a ByteMatrix, and that matrix is scaled. The companion object holds two helpers that build
 * identifying debug text.
 */
package app.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.Dimension
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.encoder.DefaultPlacement
import com.google.zxing.datamatrix.encoder.Encoder
import com.google.zxing.datamatrix.encoder.EncoderContext
import com.google.zxing.datamatrix.encoder.ErrorCorrection
import com.google.zxing.datamatrix.encoder.SymbolInfo
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.google.zxing.qrcode.encoder.ByteMatrix
import io.sentry.t2_2
import io.sentry.w1_2
import io.sentry.x1_2
import kotlin.coroutines.Continuation

/**
 * Serves both the ZXing Writer contract and x1_2: e produces the symbol, and g hands back a new
 * t2_2.
 */
class MobileDataMatrixWriter : Writer, x1_2 {
    /**
     * Throws IllegalArgumentException in three cases: empty contents, any format other than
     * DATA_MATRIX, or a final codeword count that does not match the symbol chosen for it. A hint
     * value of the wrong type fails earlier, with a ClassCastException from the casts below.
     */
    @Throws(IllegalArgumentException::class)
    override fun e(
        contents: String,
        format: BarcodeFormat,
        hints: java.util.EnumMap<*, *>
    ): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
        }

        // Without a DATA_MATRIX_SHAPE hint the shape stays FORCE_NONE, and MIN_SIZE and MAX_SIZE
        // stay null when they are absent.
        var shape = SymbolShapeHint.FORCE_NONE
        var querySymbolShape = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
        if (querySymbolShape != null) {
            shape = querySymbolShape
        }
        var minSize = hints[EncodeHintType.MIN_SIZE] as Dimension?
        if (minSize == null) {
            minSize = null
        }
        var maxSize = hints[EncodeHintType.MAX_SIZE] as Dimension?
        if (maxSize == null) {
            maxSize = null
        }

        // Indexed by encoding mode: slot 0 is the starting encoder, and the mode number an encoder
        // stores in newEncoding selects the next slot. The order of this array must therefore
        // match the mode numbers that the encoders emit.
        val encoders = arrayOf<Encoder>(
            p7.b_2(),
            kotlin.jvm.internal.z_2(),
            xb.h_2(),
            xb.i_2(),
            com.onesignal.i_2(),
            kotlin.jvm.internal.j_2()
        )
        val context = EncoderContext(contents)
        context.shape = shape
        context.minSize = minSize
        context.maxSize = maxSize

        // When the contents carry this header and trailer, one codeword stands in for both: pos
        // skips the 7 header characters, and skipAtEnd keeps the last 2 from being encoded.
        if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword('ì')
            context.skipAtEnd = 2
            context.pos += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.writeCodeword('í')
            context.skipAtEnd = 2
            context.pos += 7
        }

        // Each encoder consumes characters from the shared context and may request a switch.
        // newEncoding is reset to -1 once it has been read, so a single request is not applied
        // again on the next pass.
        var encodingMode = 0
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context)
            val newMode = context.newEncoding
            if (newMode >= 0) {
                encodingMode = newMode
                context.newEncoding = -1
            }
        }
        // len is taken before any extra codeword or padding is written, so the check below
        // compares only the encoded data against capacity.
        val len = context.codewordCount
        context.updateSymbolInfo(context.codewordCount)

        val symbolInfo = context.symbolInfo
        // If space remains and the final mode is not 0, 4 or 5, one extra codeword is written
        // before padding starts.
        if (len < symbolInfo.dataCapacity && encodingMode != 0
            && encodingMode != 5
            && encodingMode != 4
        ) {
            context.writeCodeword('þ')
        }

        val codewords = context.codewords
        // The first pad codeword is the fixed value 129, and later pad codewords are derived from
        // their position.
        if (codewords.length < symbolInfo.dataCapacity) {
            codewords.append('\u0081')
        }

        // Worked example: at length 10 the value is (11*149)%253+130 = 121+130 = 251, which is
        // kept. At length 5 it is 135+130 = 265, which exceeds 254 and wraps to 11.
        while (codewords.length < symbolInfo.dataCapacity) {
            var pad = (codewords.length + 1) * 149 % 253 + 1 + 129
            if (pad > 254) pad -= 254
            codewords.append(pad.toChar())
        }

        val codewordString = codewords.toString()

        // The symbol is chosen again from the final length, using the same shape and size limits.
        // Padding filled the earlier symbol's capacity exactly, so any mismatch with this choice
        // stops encoding.
        val symbolInfo2 = SymbolInfo.f(
            codewordString.length,
            shape,
            minSize,
            maxSize
        )

        val ct = ErrorCorrection.a
        if (codewordString.length != symbolInfo2.dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        // Data codewords come first, and error codewords follow starting at offset dataCapacity.
        val sb = StringBuilder(symbolInfo2.dataCapacity + symbolInfo2.errorCodewords)
        sb.append(codewordString)

        val blockCount = symbolInfo2.interleavedBlockCount
        // With one block, the result of ErrorCorrection.a is appended directly. Otherwise the
        // buffer is stretched to its full length so that setCharAt can fill the interleaved error
        // positions.
        if (blockCount == 1) {
            sb.append(ErrorCorrection.a(symbolInfo2.errorCodewords, codewordString))
        } else {
            sb.setLength(sb.capacity())
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            val startPos = IntArray(blockCount)
            for (i in 0 until blockCount) {
                dataSizes[i] = symbolInfo2.getDataLengthForInterleavedBlock(i + 1)
                errorSizes[i] = symbolInfo2.rsBlockError
                startPos[i] = 0
                if (i > 0) {
                    startPos[i] = startPos[i - 1] + dataSizes[i]
                }
            }
            // Block b takes data codewords b, b+blockCount, b+2*blockCount, and so on; with 2
            // blocks, block 1 takes positions 1, 3, 5. Its error characters go back at
            // dataCapacity+b, dataCapacity+b+blockCount, and so on, so the error codewords
            // alternate between blocks just as the data does.
            for (block in 0 until blockCount) {
                val temp = StringBuilder(dataSizes[block])
                var d = block
                while (d < symbolInfo2.dataCapacity) {
                    temp.append(codewordString[d])
                    d += blockCount
                }
                val errorBytes = ErrorCorrection.a(
                    errorSizes[block],
                    temp.toString()
                )
                var pos = 0
                var e = block
                while (e < errorSizes[block] * blockCount) {
                    sb.setCharAt(symbolInfo2.dataCapacity + e, errorBytes[pos])
                    e += blockCount
                    ++pos
                }
            }
        }
        val transmittedData = sb.toString()

        val matrixWidth = symbolInfo2.matrixWidth
        val matrixHeight = symbolInfo2.matrixHeight

        // The placement grid covers only the data regions and leaves out their frames. Its size in
        // each direction is the region count times the region size.
        val placement = DefaultPlacement(
            transmittedData,
            symbolInfo2.horizontalDataRegions * matrixWidth,
            symbolInfo2.verticalDataRegions * matrixHeight
        )
        // pattern numbers the codewords in the order they are placed. Starting at row 4, col 0,
        // each pass sweeps one diagonal up and to the right, then the next diagonal down and to
        // the left. Passes repeat until both indices have run past the grid.
        var pattern = 0
        var row = 4
        var col = 0
        val numColumns = placement.numcols
        val numRows = placement.numrows
        var matrix: ByteArray

        // ECC200 module placement, including the four special corner cases
        do {
            if (row == numRows && col == 0) {
                placement.module(numRows - 1, 0, pattern, 1)
                placement.module(numRows - 1, 1, pattern, 2)
                placement.module(numRows - 1, 2, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 1, pattern, 6)
                placement.module(2, numColumns - 1, pattern, 7)
                placement.module(3, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows - 2 && col == 0 && numColumns % 4 != 0) {
                placement.module(numRows - 3, 0, pattern, 1)
                placement.module(numRows - 2, 0, pattern, 2)
                placement.module(numRows - 1, 0, pattern, 3)
                placement.module(0, numColumns - 4, pattern, 4)
                placement.module(0, numColumns - 3, pattern, 5)
                placement.module(0, numColumns - 2, pattern, 6)
                placement.module(0, numColumns - 1, pattern, 7)
                placement.module(1, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows - 2 && col == 0 && numColumns % 8 == 4) {
                placement.module(numRows - 3, 0, pattern, 1)
                placement.module(numRows - 2, 0, pattern, 2)
                placement.module(numRows - 1, 0, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 1, pattern, 6)
                placement.module(2, numColumns - 1, pattern, 7)
                placement.module(3, numColumns - 1, pattern, 8)
                pattern++
            }
            if (row == numRows + 4 && col == 2 && numColumns % 8 == 0) {
                placement.module(numRows - 1, 0, pattern, 1)
                placement.module(numRows - 1, numColumns - 1, pattern, 2)
                placement.module(0, numColumns - 3, pattern, 3)
                placement.module(0, numColumns - 2, pattern, 4)
                placement.module(0, numColumns - 1, pattern, 5)
                placement.module(1, numColumns - 3, pattern, 6)
                placement.module(1, numColumns - 2, pattern, 7)
                placement.module(1, numColumns - 1, pattern, 8)
                pattern++
            }

            // A cell is filled only while its byte is still negative. Cells already set by a
            // corner case or an earlier codeword are skipped, and pattern advances only for
            // codewords that were actually placed.
            do {
                matrix = placement.bits
                if (row < numRows && col >= 0 && matrix[row * numColumns + col] < 0) {
                    placement.utah(row, col, pattern)
                    pattern++
                }
                row -= 2
                col += 2
            } while (row >= 0 && col < numColumns)
            // After the up-right sweep leaves the grid, adding 1 to row and 3 to col moves the
            // start onto the next diagonal for the down-left sweep.
            row++
            col += 3

            do {
                if (row >= 0 && col < numColumns && matrix[row * numColumns + col] < 0) {
                    placement.utah(row, col, pattern)
                    pattern++
                }
                row += 2
                col -= 2
            } while (row < numRows && col >= 0)
            row += 3
            col++
        } while (row < numRows || col < numColumns)

        // If the bottom-right cell is still unset after every codeword has been placed, it and the
        // cell diagonally above-left of it are both set to 1.
        if (matrix[(numRows - 1) * numColumns + (numColumns - 1)] < 0) {
            matrix[(numRows - 1) * numColumns + (numColumns - 1)] = 1
            matrix[(numRows - 2) * numColumns + (numColumns - 2)] = 1
        }

        val placementWidth = symbolInfo2.horizontalDataRegions * matrixWidth
        val placementHeight = symbolInfo2.verticalDataRegions * matrixHeight

        // The output has symbolWidth columns. For each vertical region it has that region's height
        // plus two frame rows.
        val output = ByteMatrix(
            symbolInfo2.symbolWidth,
            symbolInfo2.verticalDataRegions * matrixHeight + (2 * symbolInfo2.verticalDataRegions)
        )

        // Copy the data regions into the symbol, framing each region with its finder and timing patterns
        var matrixY = 0
        // Before the first data row of each band, a frame row is written whose flag is true on
        // even x. Each data row gets a true module before every region and, after each region, one
        // whose flag follows the parity of y. After the band's last data row, an all-true row
        // closes it; with matrixHeight 10, each band takes 12 output rows.
        for (y in 0 until placementHeight) {
            if (y % matrixHeight == 0) {
                var frameX = 0
                for (x in 0 until symbolInfo2.symbolWidth) {
                    output.c(frameX, x % 2 == 0, matrixY)
                    frameX++
                }
                matrixY++
            }

            var matrixX = 0
            for (x in 0 until placementWidth) {
                if (x % matrixWidth == 0) {
                    output.c(matrixX, true, matrixY)
                    matrixX++
                }
                // The flag is true only when the placed byte is exactly 1. Bytes that are 0 or
                // still negative pass false.
                output.c(matrixX, matrix[numColumns * y + x] == 1.toByte(), matrixY)
                matrixX++
                if (x % matrixWidth == matrixWidth - 1) {
                    output.c(matrixX, y % 2 == 0, matrixY)
                    matrixX++
                }
            }
            matrixY++
            if (y % matrixHeight == matrixHeight - 1) {
                var frameX = 0
                for (x in 0 until symbolInfo2.symbolWidth) {
                    output.c(frameX, true, matrixY)
                    frameX++
                }
                matrixY++
            }
        }
        val inputWidth = output.width
        val inputHeight = output.height

        // Uses the largest whole factor that fits the symbol within 200 on each side, and centres
        // it. For example, an 18 by 18 symbol gets multiple 200/18 = 11 and spans 198 pixels,
        // leaving 1 pixel of padding on each side.
        val qrWidth = Math.max(200, inputWidth)
        val qrHeight = Math.max(200, inputHeight)
        val multiple = Math.min(qrWidth / inputWidth, qrHeight / inputHeight)
        var leftPadding = (qrWidth - inputWidth * multiple) / 2
        var topPadding = (qrHeight - inputHeight * multiple) / 2

        val newCanvas: BitMatrix
        // When either side exceeds 200, multiple is 1, because that side's ratio is exactly 1 and
        // the other side's ratio is at least 1. The canvas then matches the symbol with no
        // padding.
        if (200 >= inputHeight && 200 >= inputWidth) {
            newCanvas = BitMatrix(200, 200)
        } else {
            newCanvas = BitMatrix(inputWidth, inputHeight)
            leftPadding = 0
            topPadding = 0
        }

        // The canvas is cleared first. Only modules that read as 1 are then painted, each one as a
        // multiple-by-multiple square.
        val tempData = newCanvas.bits
        tempData.fill(0)

        var originalY = 0
        // newY and newX step by multiple, while originalY and originalX step by one. Each source
        // module therefore maps to the top-left corner of its scaled square.
        for (newY in topPadding until topPadding + (inputHeight * multiple) step multiple) {
            var originalX = 0
            for (newX in leftPadding until leftPadding + (inputWidth * multiple) step multiple) {
                if (output.get(originalX, originalY) == 1.toByte()) {
                    newCanvas.setRegion(newX, newY, multiple, multiple)
                }
                originalX++
            }
            originalY++
        }

        return newCanvas
    }

    /**
     * Builds a new t2_2 on every call; no instance is kept.
     */
    override fun g(): w1_2 {
        val instance = t2_2()
        return instance
    }

    companion object {
        /**
         * Gives the identity hash in hex, so the result ignores any overridden hashCode; a null
         * value yields "0".
         */
        @JvmStatic
        fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        /**
         * Instances of zi.g_2 are shown by their own toString. Any other continuation is shown as
         * its toString, then @, then its identity hash. If that toString throws, the class name is
         * used in its place.
         */
        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String =
            if (continuation is zi.g_2<*>) {
                continuation.toString()
            } else {
                runCatching { "$continuation@${hexAddress(continuation)}" }
                    .getOrElse { "${continuation.javaClass.name}@${hexAddress(continuation)}" }
            }
    }
}
