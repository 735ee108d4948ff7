package app.login2;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorResponseDelivery implements ResponseDelivery {
    public final Executor executor;

    public ExecutorResponseDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        this.executor = new HandlerExecutor(handler);
    }

    @Override
    public void postResponse(Request request, ApiResponse response) {
        // The flag is set before posting, so it is already true while the task waits on the
        // handler.
        request.responseDelivered = true;
        request.addMarker("post-response");
        // No post-delivery runnable is supplied from this path, so afterDelivery is always null
        // here.
        this.executor.execute(new ExecutorResponseDelivery.ResponseDeliveryTask(request, response, null));
    }

    /**
     * A Runnable used for delivering network responses to a listener on the
     * main thread.
     */
    @SuppressWarnings("rawtypes")
    public class ResponseDeliveryTask implements Runnable {
        public final Request request;
        public final ApiResponse response;
        public final Runnable afterDelivery;

        public ResponseDeliveryTask(Request request, ApiResponse response, Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
        }

        /**
         * Runs on the handler's thread. Exactly one of the success or error listeners is called,
         * and only when that listener is still non-null after clearListeners.
         */
        @Override
        public void run() {
            // Deliver a normal response or error, depending.
            if (this.response.error == null) {
                // On success the request must be a BaseJsonRequest, or this cast throws
                // ClassCastException.
                ApiResponse.SuccessListener listener = ((BaseJsonRequest) this.request).listener;
                if (listener != null) {
                    listener.onSuccess(this.response.result);
                }
            } else {
                ApiResponse.ErrorListener errorListener = this.request.errorListener;
                if (errorListener != null) {
                    errorListener.onError(this.response.error);
                }
            }
            // If this is an intermediate response, add a marker, otherwise we're done
            // and the request can be finished.
            if (this.response.intermediate) {
                this.request.addMarker("intermediate-response");
            } else {
                this.request.finish("done");
            }
            // If we have been provided a post-delivery runnable, run it.
            if (this.afterDelivery != null) {
                this.afterDelivery.run();
            }
        }
    }
}
