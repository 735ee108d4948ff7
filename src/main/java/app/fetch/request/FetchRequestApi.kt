/*
 * Declares the request API: configure returns an API for chaining calls, and group lookups and
 * enqueues return DataWrapper results.
 */
package app.fetch.request

import app.fetch.core.RequestOptions
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request

interface FetchRequestApi {

    fun configure(options: RequestOptions): FetchRequestApi

    fun getDownloadsByGroup(groupId: Int): DataWrapper<List<Download>>

    fun enqueue(request: Request): DataWrapper<Request>
}
