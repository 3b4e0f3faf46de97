/*
 * Bundles several small jobs into one Runnable, where the kind number picks the branch and target
 * and payload are cast to whatever that branch needs. The branches cover measurement scheduling,
 * storing and applying consent, saving a conditional event built from a Bundle, reading a per-app
 * flag for a waiting thread, sending screen and consent data to a remote tracker, forwarding a
 * component name, chaining a task continuation and dispatching an action. Callers must pair each
 * kind with a target and payload of the types its branch casts to, otherwise run fails with a cast
 * exception.
 */
package app.task

import android.content.ComponentName
import android.os.Bundle
import android.os.RemoteException
import app.common.Preconditions
import app.measurement.AppMeasurementService
import app.measurement.ConditionalEvent
import app.measurement.ConsentSettings
import app.measurement.ConsentState
import app.measurement.ConsentTask
import app.measurement.EventParams
import app.measurement.EventResult
import app.measurement.EventTask
import app.measurement.MeasurementFlags
import app.measurement.MeasurementOwner
import app.measurement.MeasurementRuntime
import app.measurement.ScreenInfo
import app.measurement.ScreenTracker
import app.measurement.TrackerConnection
import app.tasks.ContinuationRunner
import app.tasks.Task
import app.tasks.TaskExecutors
import app.tasks.WrappedException
import app.ui.ActionCallback
import app.ui.ActionDispatcher
import app.ui.ActionHandler
import app.ui.ActionRequest
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.RepostCheck

/** Runs one of several small jobs, selected by [kind], on [target] with [payload]. */
class TaskRunnable(val target: Any?, val payload: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val mOwner = payload as MeasurementOwner
                mOwner.prepare()
                // When this check asks for it, the same runnable is posted back to the owner's
                // scheduler and the measurement work below waits for that later run.
                if (RepostCheck.shouldRepost()) {
                    val payload = payload as MeasurementOwner
                    payload.scheduler().post(this)
                } else {
                    val target = target as AppMeasurementService
                    // pendingSince is cleared before firing, so a pending mark fires once: a value
                    // of 1500 becomes 0 and fire runs, and a second run then sees 0 and does
                    // nothing.
                    val nsp = target.pendingSince != 0L
                    target.pendingSince = 0
                    if (nsp){
                        target.fire()
                    }
                }
            }
            2 -> {
                val target = target as ConsentTask
                target.service.begin()
                val eventReporter2 = target.service
                val payload = payload as ConsentSettings
                // The thread and started checks run before any consent is read or written.
                eventReporter2.scheduler().checkOnThread()
                eventReporter2.checkStarted()
                Preconditions.checkNotEmpty(payload.packageName)
                val bestConsent = ConsentState.fromString(payload.consent)
                val packageName = payload.packageName
                // The current consent is loaded before the new one is stored, otherwise the
                // comparison below would measure the new value against itself.
                val currentConsent = eventReporter2.loadConsent(packageName)
                eventReporter2.logger().info
                        .logWithValues(packageName, bestConsent, "Setting consent, package, consent")
                eventReporter2.storeConsent(packageName, bestConsent)
                // changedFrom is given the keys of the new consent's values, and applyConsent runs
                // only when it reports a change.
                val hasChanges = bestConsent.changedFrom(currentConsent, bestConsent.values.keys.toTypedArray())
                if (hasChanges) {
                    eventReporter2.applyConsent(payload)
                }
            }
            3 -> {
                val target = target as EventTask
                val payload = payload as Bundle
                target.verifyThread()
                target.verifyInitialized()
                Preconditions.checkNotNull(payload)
                val conditionalEventName = payload.getString("name")
                val evtName = payload.getString("origin")
                // Name and origin must be non-empty and value non-null, or the precondition checks
                // reject the bundle before any work is done.
                Preconditions.checkNotEmpty(conditionalEventName)
                Preconditions.checkNotEmpty(evtName)
                Preconditions.checkNotNull(payload["value"])
                val stats = target.owner as MeasurementRuntime
                // With measurement disabled, the skip is logged and nothing is saved.
                if (!stats.isEnabled()) {
                    val logger = stats.logger
                    MeasurementRuntime.requireInitialized(logger)
                    logger.info.log("Conditional property not set since app measurement is disabled")
                    return
                }
                // The trigger value is wrapped together with the triggered timestamp, the name and
                // the origin.
                val conditionalEventClone = EventParams(payload.getLong("triggered_timestamp"), payload["value"],
                        conditionalEventName, evtName)
                val triggeredEvent: EventResult?
                val timedOutEvent: EventResult?
                val expiredEvent: EventResult?
                try {
                    // Each of the three events is built through a freshly checked factory with the
                    // same origin. An IllegalArgumentException from any of them abandons the whole
                    // conditional event, so none is saved.
                    var event3 = stats.eventFactory
                    MeasurementRuntime.requireCreated(event3)
                    payload.getString("app_id")
                    triggeredEvent = event3.createEvent(payload.getString("triggered_event_name"),
                            payload.getBundle("triggered_event_params"), evtName, 0L, true)
                    event3 = stats.eventFactory
                    MeasurementRuntime.requireCreated(event3)
                    payload.getString("app_id")
                    timedOutEvent = event3.createEvent(payload.getString("timed_out_event_name"),
                            payload.getBundle("timed_out_event_params"), evtName, 0L, true)
                    event3 = stats.eventFactory
                    MeasurementRuntime.requireCreated(event3)
                    payload.getString("app_id")
                    expiredEvent = event3.createEvent(payload.getString("expired_event_name"),
                            payload.getBundle("expired_event_params"), evtName, 0L, true)
                }
                catch (e: IllegalArgumentException) {
                    return
                }
                val conditionalEvent = ConditionalEvent(payload.getString("app_id"), evtName, conditionalEventClone,
                        payload.getLong("creation_timestamp"), false, payload.getString("trigger_event_name"),
                        timedOutEvent, payload.getLong("trigger_timeout"), triggeredEvent,
                        payload.getLong("time_to_live"), expiredEvent)
                // The conditional event is stored through the runtime's client only after
                // validation and all three event creations have succeeded.
                stats.client().saveConditional(conditionalEvent)
            }
            // The reference is both the result slot and the monitor. The value is set while its
            // lock is held, which makes notify legal. Because notify sits in finally, a thread
            // waiting on the same object wakes even if the lookup throws, and it then sees the
            // previous value.
            4 -> synchronized(payload as AtomicReference<String?>) {
                try {
                    val target = target as EventTask
                    val config = (target.owner as MeasurementRuntime).config
                    val appId = (target.owner as MeasurementRuntime).appInfo().appId()
                    val flag = MeasurementFlags.perAppSetting
                    // Without an app id, the flag is read with null; otherwise the value stored
                    // for this app under the flag's key is passed to the flag.
                    val value = if (appId == null) {
                        flag.get(null) as String?
                    } else {
                        flag.get(config.store.lookup(appId, flag.key)) as String?
                    }
                    (payload as AtomicReference<String?>).set(value)
                } finally {
                    (payload as java.lang.Object).notify()
                }
            }
            5 -> {
                val tracker = target as ScreenTracker
                val remote = tracker.remote
                val owner = tracker.owner
                // A missing remote connection is only logged and nothing is retried.
                if (remote == null) {
                    val logger = (owner as MeasurementRuntime).logger
                    MeasurementRuntime.requireInitialized(logger)
                    logger.error.log("Failed to send current screen to service")
                } else {
                    try {
                        val screen = payload as ScreenInfo?
                        if (screen == null) {
                            remote.setCurrentScreen(0L, null, null,
                                    (owner as MeasurementRuntime).context.packageName)
                        } else {
                            remote.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                    (owner as MeasurementRuntime).context.packageName)
                        }
                        // onRemoteCallDone runs only after the remote call has returned without a
                        // RemoteException.
                        tracker.onRemoteCallDone()
                    } catch (e: RemoteException) {
                        val logger = (tracker.owner as MeasurementRuntime).logger
                        MeasurementRuntime.requireInitialized(logger)
                        logger.error.logWithValue("Failed to send current screen to the service", e)
                    }
                }
            }
            6 -> {
                val payload = payload
                val tracker = target as ScreenTracker
                val remote = tracker.remote
                if (remote == null) {
                    val logger = (tracker.owner as MeasurementRuntime).logger
                    MeasurementRuntime.requireInitialized(logger)
                    logger.error.log("Failed to send consent settings to service")
                } else {
                    try {
                        // The cast also smart-casts the local payload, so sendConsent receives
                        // ConsentSettings; a null payload fails at this cast before the remote
                        // call.
                        Preconditions.checkNotNull(payload as ConsentSettings)
                        remote.sendConsent(payload)
                        tracker.onRemoteCallDone()
                    } catch (e: RemoteException) {
                        val logger = (tracker.owner as MeasurementRuntime).logger
                        MeasurementRuntime.requireInitialized(logger)
                        logger.error.logWithValue("Failed to send consent settings to the service", e)
                    }
                }
            }
            7 -> {
                val logService = (target as TrackerConnection).tracker
                val component = payload as ComponentName
                // The connection's tracker and the component name are handed to a static handler
                // on ScreenTracker.
                ScreenTracker.handleComponent(logService, component)
            }
            8 -> {
                // continuation.then receives the completed task, and its exceptions are routed to
                // resultSource instead of propagating out of run.
                val task = try {
                    (target as ContinuationRunner).continuation.then(payload as Task<*>)
                } catch (e: WrappedException) {
                    // A WrappedException is unwrapped when its cause is an Exception, so the
                    // original failure is recorded; otherwise the wrapper itself is set.
                    if (e.cause is Exception) {
                        val exception = e.cause
                        (target as ContinuationRunner).resultSource.setException(exception as Exception)
                    } else {
                        (target as ContinuationRunner).resultSource.setException(e)
                    }
                    return
                } catch (e: Exception) {
                    (target as ContinuationRunner).resultSource.setException(e)
                    return
                }
                // A null task from the continuation is reported through onFailure as a
                // NullPointerException.
                if (task == null) {
                    (target as ContinuationRunner).onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val complete = target as ContinuationRunner
                    // The runner registers for success, failure and cancellation on the returned
                    // task, so it is notified however that task ends.
                    val directExecutor = TaskExecutors.immediate
                    task.addOnSuccessListener(directExecutor, complete)
                    task.addOnFailureListener(directExecutor, complete)
                    task.addOnCanceledListener(directExecutor, complete)
                }
            }
            else ->
                (target as ActionDispatcher).dispatch(payload as ActionRequest, Unit)
        }
    }

    /**
     * Builds a kind-9 runner: the callback becomes target and the handler becomes payload, which
     * the default branch casts to ActionDispatcher and ActionRequest.
     */
    constructor(dispatchEventsTask: ActionHandler?, runnable: ActionCallback?) : this(runnable, dispatchEventsTask, 9)
}
