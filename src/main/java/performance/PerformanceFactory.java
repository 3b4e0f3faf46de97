/*
 * Builds a new PerformanceCore on each get call from seven injected providers, calling each
 * provider's get once per call and passing the results in a fixed order. Nothing is cached, so
 * every call resolves all seven dependencies again.
 */
package performance;

import androidx.lifecycle.w_2;

import records.LogRecord;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import events.LogEvent;

import core.Dependency;

import statemodule.ProcessStateProvider;

import transport.TransportFactory;

import state.ProcessState;

import tasks.RemoteConfigProvider;

import appmodule.DependencyProvider;

import transportmodule.TransportFactoryProvider;

import logmodule.LogTransportProvider;

import monitor.AppStateMonitor;

import inject.Provider;

import monitormodule.AppStateMonitorProvider;

public final class PerformanceFactory implements Provider {

    public final Provider<ProcessState> processStateProvider;
    public final Provider<RemoteConfigManager> remoteConfigManager;
    public final Provider<AppStateMonitor> appStateMonitor;
    public final Provider<SessionManager> sessionManager;
    public final Provider<TransportFactory<LogEvent>> transportFactory;
    public final Provider<Dependency> firebaseApp;
    public final Provider<TransportFactory<LogRecord>> logTransport;

    /**
     * Each parameter is stored as the provider behind one field, and the last one, declared as
     * w_2, becomes sessionManager.
     */
    public PerformanceFactory(final DependencyProvider firebaseApp, final TransportFactoryProvider transportFactoryProvider, final ProcessStateProvider processStateProvider, final LogTransportProvider logTransportProvider, final RemoteConfigProvider remoteConfigProvider, final AppStateMonitorProvider appStateMonitorProvider, final w_2 remoteConfigSyncWorkerFactory) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactoryProvider;
        this.processStateProvider = processStateProvider;
        this.logTransport = logTransportProvider;
        this.remoteConfigManager = remoteConfigProvider;
        this.appStateMonitor = appStateMonitorProvider;
        this.sessionManager = remoteConfigSyncWorkerFactory;
    }

    @Override
    public final Object get() {
        // All seven get calls run left to right as arguments before PerformanceCore is built, so a
        // provider that throws stops construction. The order is firebaseApp, transportFactory,
        // processStateProvider, logTransport, remoteConfigManager, appStateMonitor,
        // sessionManager.
        return new PerformanceCore(this.firebaseApp.get(), this.transportFactory.get(), this.processStateProvider.get(), this.logTransport.get(), this.remoteConfigManager.get(), this.appStateMonitor.get(), this.sessionManager.get());
    }
}
