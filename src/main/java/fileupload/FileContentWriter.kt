/*
 * Copies a file's whole content into an okio sink and closes the file source afterwards, which
 * makes it usable as an upload content writer.
 */
package fileupload

import java.io.File
import okio.BufferedSink
import okio.buffer
import okio.source

class FileContentWriter(private val file: File) : (BufferedSink) -> Unit {
    override fun invoke(sink: BufferedSink) {
        file.source().buffer().use(sink::writeAll)
    }
}
