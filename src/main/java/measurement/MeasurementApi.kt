/*
 * Turns the callback-based MeasurementManager calls into suspend functions behind an abstract
 * type, so callers depend on MeasurementApi rather than on the platform class.
 * ManagerMeasurementApi looks up the manager once from the given Context. For each call it
 * forwards, it suspends the coroutine and hands the manager an OutcomeReceiver made from the
 * continuation, so a platform result resumes the caller with its value and a platform error
 * resumes it by throwing. Callbacks go through an executor that calls run() directly, so they stay
 * on whatever thread the manager delivers them on.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequestData)

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    abstract suspend fun registerTrigger(triggerSource: Uri)

    abstract suspend fun registerWebSource(webSourceRequest: WebSourceRequest)

    abstract suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest)

    /**
     * Lint checks for newer APIs are suppressed here, so this class itself does not guard against
     * a platform without MeasurementManager; construct it only where that service exists.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class ManagerMeasurementApi(context: Context) : MeasurementApi() {

        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        override suspend fun getMeasurementApiStatus(): Int {
            // Resumes with the Int status the manager delivers; an error from the manager surfaces
            // as an exception thrown from this call.
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                    Executor { it.run() },
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun deleteRegistrations(deletionRequest: DeletionRequestData) {
            suspendCancellableCoroutine<Unit> {
                DeletionRequest.Builder()
                // Not supported: always fails.
                throw NullPointerException()
            }
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // A null inputEvent is passed through unchanged, and the platform then treats the
            // registration as a view event rather than a click.
            suspendCancellableCoroutine { continuation ->
                manager.registerSource(
                    /* attributionSource = */ attributionSource,
                    /* inputEvent = */ inputEvent,
                    /* executor = */ Executor { it.run() },
                    /* callback = */ continuation.asOutcomeReceiver(),
                )
            }
        }

        override suspend fun registerTrigger(triggerSource: Uri) {
            // Suspends until the manager reports completion; a reported error is rethrown to the
            // caller.
            suspendCancellableCoroutine { continuation ->
                manager.registerTrigger(
                    /* trigger = */ triggerSource,
                    /* executor = */ Executor { it.run() },
                    /* callback = */ continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerWebSource(webSourceRequest: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                // Not supported: always fails.
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                // Not supported: always fails.
                throw NullPointerException()
            }
        }
    }
}
