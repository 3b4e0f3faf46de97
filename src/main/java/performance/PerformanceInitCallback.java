package performance;

import core.Dependency;
import startup.InitCallbacks;
import logging.Logger;

public final class PerformanceInitCallback implements InitCallbacks.InitCallback {
    @Override
    public final void onInit() {

        // Reading this static field makes the JVM initialize PerformanceCore before the registry
        // lookup below.
        final Logger logger = PerformanceCore.logger;

        // The instance is resolved through the registry; the result is not used here.
        final PerformanceCore performanceCore = Dependency.getRegistry().get(PerformanceCore.class);
    }
}
