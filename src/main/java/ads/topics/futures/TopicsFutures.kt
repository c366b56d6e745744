/*
 * Exposes the topics API as a ListenableFuture for callers that do not use coroutines.
 * createFutures chooses an implementation by AdServices extension version. That version is read
 * only on SDK 30 or newer and is treated as 0 below it. The chosen wrapper's suspend getTopics
 * then runs in a coroutine that is converted into a future.
 */
package ads.topics.futures

import ads.futures.internal.asListenableFuture
import ads.internal.AdServicesVersion
import ads.topics.api.TopicsManagerExt4Impl
import ads.topics.api.TopicsManagerExt5Impl
import ads.topics.api.TopicsManagerImpl
import ads.topics.api.TopicsRequest
import ads.topics.api.TopicsResponse
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

public abstract class TopicsFutures
private constructor() {
  /**
   * TopicsManagerImpl wrapper with Future support.
   */
  public class TopicsFuturesImpl(@JvmField public val impl: TopicsManagerImpl) : TopicsFutures() {
    /**
     * Gets topics data.
     *
     * @return The TopicResponse future
     */
    public fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
      // Each call creates a new scope on the main dispatcher, so calls share no parent job.
      return CoroutineScope(Dispatchers.Main).async {
        impl.getTopics(request)
      }.asListenableFuture()
    }
  }

  public companion object {
    @JvmStatic
    public fun createFutures(context: Context): TopicsFuturesImpl? {
      val version = if (Build.VERSION.SDK_INT >= 30) {
        AdServicesVersion.getVersion()
      } else {
        0
      }
      // Example: version 5 or higher gives the Ext5 implementation, version 4 gives the Ext4 one,
      // and anything lower, including 0 on older SDKs, gives null, so createFutures returns null.
      val impl = when {
        version >= 5 -> TopicsManagerExt5Impl(
          context.getSystemService(TopicsManager::class.java)
        )
        (if (Build.VERSION.SDK_INT >= 30) AdServicesVersion.getVersion() else 0) == 4 ->
          TopicsManagerExt4Impl(
            context.getSystemService(TopicsManager::class.java)
          )
        else -> null
      }
      return impl?.let { TopicsFuturesImpl(it) }
    }
  }
}
