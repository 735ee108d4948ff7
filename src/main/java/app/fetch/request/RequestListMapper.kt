/*
 * Rejects request lists with repeated m values, then enqueues them all through the request
 * manager. It posts a DownloadStatusUpdater to the handler and returns pairs of each download's
 * V() and its error.
 */
package app.fetch.request

import app.fetch.core.FetchError
import app.fetch.core.exception.DistinctRequestException
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request

class RequestListMapper<T, R>(
        val components: FetchComponents,
        downloads: List<Pair<Download, FetchError>>) : s.a.r.d<List<Request>, Any> {

    override fun apply(requests: List<Request>): Any {
        val distinct = ArrayList<Request>()
        val seen: MutableSet<String> = HashSet()

        requests.forEach {
            run {
                // A repeated m makes add return false, so m values a, b, a leave distinct at size
                // 2 against 3, and the check below throws.
                if (seen.add(it.m)) {
                    distinct.add(it)
                }
            }
        }

        if (distinct.size != requests.size) {
            throw DistinctRequestException("request_list_not_distinct")
        }

        val downloads = components.requestManager.enqueueAll(requests)
        components.handler.post(DownloadStatusUpdater(this, downloads))
        return s.a.s.e.a.e_2(downloads.map { it.first.V() to it.second })
    }
}
