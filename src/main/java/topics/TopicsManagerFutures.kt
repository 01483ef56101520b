/*
 * Adapts TopicsClient's suspending getTopics for callers that expect a Guava ListenableFuture.
 * Each getTopicsAsync call creates its own CoroutineScope, which is not kept, so the returned
 * future is the only handle on the running work.
 */
package topics

import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.topics.BaseTopicsClient
import app.topics.TopicsClient
import app.topics.TopicsRequest
import app.topics.TopicsResponse

abstract class TopicsManagerFutures {
    class Api33Ext4JavaImpl(mTopicsManager: TopicsClient) : TopicsManagerFutures() {
        val topicsManager: BaseTopicsClient = mTopicsManager

        fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
            // Runs the suspending call on the main dispatcher and exposes it as a future
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
