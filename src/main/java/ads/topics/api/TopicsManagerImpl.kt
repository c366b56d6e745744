/*
 * Adapts the platform topics service to a suspend API: a TopicsRequest becomes a platform
 * GetTopicsRequest, the callback-based getTopics call is bridged into a cancellable coroutine, and
 * each returned platform topic is copied into a TopicData inside a TopicsResponse. Subclasses can
 * override buildRequest to change how the platform request is built.
 */
package ads.topics.api

import ads.topics.base.TopicsManagerBase
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper for android.adservices.topics.TopicsManager
 */
public open class TopicsManagerImpl(@JvmField public val topicsManager: TopicsManager) : TopicsManagerBase() {
  /**
   * Builds the request for TopicsManager.
   */
  public open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
    GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()

  private suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
    val platformRequest = buildRequest(request)
    // The executor runs each callback directly on the thread that delivers it, so there is no
    // extra thread switch before the coroutine resumes.
    return suspendCancellableCoroutine { continuation ->
      topicsManager.getTopics(platformRequest,
        Executor { runnable: Runnable ->
          runnable.run()
        },
        object : OutcomeReceiver<GetTopicsResponse, Exception> {
          override fun onResult(response: GetTopicsResponse) {
            continuation.resume(response)
          }

          // A platform error is rethrown to the caller of the suspend getTopics.
          override fun onError(error: Exception) {
            continuation.resumeWithException(error)
          }
        })
    }.let {
      TopicsResponse(
        it.topics.map { topic ->
          TopicData(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
        }
      )
    }
  }

  /**
   * Obtains topics data for the given request.
   *
   * @param request The topics request
   *
   * @return The topics response
   */
  public open suspend fun getTopics(request: TopicsRequest): TopicsResponse = fetchTopics(request)
}
