/*
 * A state change hands a non-empty upload request to a ReportTask on the reporter's executor,
 * together with the reported connection state; onReady does the same as if the device were
 * connected. When the request is empty or submission throws, the reporter's uploading flag is
 * cleared instead, so a later upload attempt is not blocked.
 */
package cache;

import requests.UploadRequest;
import app.analytics2.StateListener;
import tasks.ReportTask;

public final class ConnectivityListener implements StateListener {
    public final EventReporter owner;
    public final UploadRequest request;

    public ConnectivityListener(EventReporter owner, UploadRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onStateChanged(boolean connected) {
        EventReporter instance = EventReporter.INSTANCE;
        EventReporter eventReporter = this.owner;
        UploadRequest request = this.request;
        if (!UploadRequest.isEmpty(request)) {
            try {
                eventReporter.executor.submit(new ReportTask(eventReporter, 2, request, connected));
                return;
            } catch (Throwable e) {

            }
        }
        eventReporter.uploading.set(false);
    }

    @Override
    public final void onReady() {
        EventReporter instance = EventReporter.INSTANCE;
        EventReporter eventReporter = this.owner;
        UploadRequest request = this.request;
        if (!UploadRequest.isEmpty(request)) {
            try {
                eventReporter.executor.submit(new ReportTask(eventReporter, 2, request, true));
                return;
            } catch (Throwable e) {

            }
        }
        eventReporter.uploading.set(false);
    }
}
