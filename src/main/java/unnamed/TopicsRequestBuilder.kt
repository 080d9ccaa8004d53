/*
 * Turns a GetTopicsRequest2 into the platform GetTopicsRequest, choosing by requestType. Types 0
 * and 2 build a request that carries only the shouldRecordObservation flag. Any other type defers
 * to the parent factory.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class TopicsRequestBuilder(
    manager: TopicsManager,
    val requestType: Int
) : TopicsRequestFactory(manager)
{
    override fun toTopicsRequest(request: GetTopicsRequest2): GetTopicsRequest =
        when (requestType)
        {
            0 ->
            {
                GetTopicsRequest.Builder().setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }

            // Type 2 builds exactly the same request as type 0.
            2 ->
            {

                GetTopicsRequest.Builder().setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }

            else -> super.toTopicsRequest(request)
        }
}
