/*
 * Fetches ad topics from the platform TopicsManager. It turns the request into a platform request
 * that carries only the SDK name, suspends until the outcome receiver reports, and maps each
 * returned topic into an app-level item.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.CallbackExecutor
import outcome.ContinuationHelper

@SuppressLint("NewApi")
open class TopicsClient(
    @JvmField val manager: TopicsManager
) : BaseTopicsClient() {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName())
            .build()
    }

    override suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val platformRequest = buildRequest(request)
        // The coroutine stays suspended until the receiver delivers a response or an error.
        val platformResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            manager.getTopics(
                platformRequest,
                CallbackExecutor(2),
                ContinuationHelper.toOutcomeReceiver(continuation)
            )
        }
        val mappedTopics = ArrayList<TopicItem>()
        // Copies the taxonomy version, model version and topic id of each topic in order; no
        // topics gives an empty response.
        for (t in platformResponse.topics) {
            mappedTopics.add(TopicItem(t.taxonomyVersion, t.modelVersion, t.topicId))
        }
        return TopicsResponse(mappedTopics)
    }
}
