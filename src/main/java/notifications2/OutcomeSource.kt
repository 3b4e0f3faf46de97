/*
 * Holds mutable, nullable direct and indirect bodies; toString prints both inside an
 * OSOutcomeSource label.
 */
package notifications2

import outcomes.OutcomeBody

class OutcomeSource(var directBody: OutcomeBody?, var indirectBody: OutcomeBody?) {

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }
}
