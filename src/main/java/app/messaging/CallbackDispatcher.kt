/*
 * One object serves four callback interfaces. What its two fields hold depends on the callback in
 * use, and each method casts them to the types it needs. The methods remove a completion source
 * from a queue, parse and close a JSON body, send a string and a callback binder in a Parcel
 * transaction, or re-send a request.
 */
package app.messaging

import android.os.Bundle
import android.os.Parcel
import java.util.concurrent.Executor

class CallbackDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : z7.a_2<Any?, Any?>, z7.d_2<Any?>, z6.k_2<com.google.android.gms.common.api.a_2.e_2, Any?>, mk.f_2<Any?, Any?> {

    /**
     * Stores the arguments swapped, so first holds the completion source and second the queue, the
     * order in which a() casts them back.
     */
    constructor(queue: z6.q_2, completionSource: z7.j_2<*>) : this(completionSource, queue)

    override fun a(task: z7.i_2<Any?>) {
        (second as z6.q_2).b.remove(first as z7.j_2<*>)
    }

    override fun b(o: Any?): Any? {
        val body = o as dj.c0_2
        val jsonConfig = first as lb.i_2
        var charStream = body.r
        // Builds the character stream once and caches it on the body, using a default charset when
        // the body reports none.
        if (charStream == null) {
            val charset = body.d()?.a(si.a_2.b) ?: si.a_2.b
            charStream = dj.c0_2.a_2(body.g(), charset)
            body.r = charStream
        }
        val jsonReader = sb.a_2(charStream)
        jsonReader.s = jsonConfig.k
        try {
            val result = (second as lb.a0_2).a(jsonReader)
            // The parsed value is returned only if this check passes; otherwise the method throws,
            // and the finally block still closes the body.
            if (jsonReader.y() != 10) {
                throw lb.o_2("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    override fun c(client: com.google.android.gms.common.api.a_2.e_2, completionSource: z7.j_2<Any?>) {
        val service = (client as n7.h_2).C() as n7.f_2
        val callback = n7.a_2(completionSource)
        val name = second as String
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.d)
        data.writeString(name)
        // Reads the static field so its class is initialized before the binder is written.
        n7.e_2.a
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        // readException rethrows any exception written into the reply, and both parcels are
        // recycled even if it throws.
        try {
            service.c.transact(2, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun f(task: z7.i_2<Any?>): Any? {
        val sender = first as w6.c_2
        val request = second as Bundle
        // Re-sends the request only when the task check passes and the result bundle has the key;
        // a direct executor runs the continuation on the calling thread, and in every other case
        // the original task is returned.
        if (task.m()) {
            val result = task.i() as Bundle?
            if (result != null && result.containsKey("google.messenger")) {
                return sender.a(request).n(Executor { it.run() }, kotlin.jvm.internal.z_2.y)
            }
        }
        return task
    }
}
