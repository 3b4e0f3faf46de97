/*
 * Asks the model predictor to classify the given string under the integrity-detection task and
 * reports true when the predicted label is anything other than "none". Every failure and any guard
 * flag yields false, and throwables are handed to the guard.
 */
package app.integrity

import crashguard.ReflectionGuard
import ml.ModelPredictor

object IntegrityDetector {
    private var initialized = false
    private var enabled = false

    fun detectIntegrity(initializedAt: String): Boolean {
        // Once this object is flagged by the guard, no prediction is made.
        if (ReflectionGuard.isDisabled(this)) {
            return false
        }
        try {
            var status: String? = "none"
            if (!ReflectionGuard.isDisabled(this)) {
                try {
                    // The model takes a zero dense vector alongside the text.
                    val vector = FloatArray(30)
                    for (i in 0 until 30) {
                        vector[i] = 0.0f
                    }
                    val backend = ModelPredictor.predict(
                        ModelPredictor.Task.MTML_INTEGRITY_DETECT,
                        arrayOf<FloatArray>(vector), arrayOf<String>(initializedAt)
                    )
                    // A null result or a null first label becomes "none", so the method returns
                    // false.
                    status = backend?.get(0) ?: "none"
                } catch (e: Throwable) {
                    // Status keeps "none" here, so an inner failure also returns false.
                    ReflectionGuard.handleThrowable(this, e)
                }
            }
            return "none" != status
        } catch (e: Throwable) {
            ReflectionGuard.handleThrowable(this, e)
            return false
        }
    }
}
