/*
 * When invoked, passes the stored options and the notify and force flags to the request manager's
 * start.
 */
package app.fetch.request

import app.fetch.core.RequestOptions

class StartDownloadAction(private val components: FetchComponents,
                          private val options: RequestOptions,
                          private val notify: Boolean,
                          private val force: Boolean) : () -> Unit {

    override fun invoke() {
        components.requestManager.start(options, notify, force)
    }
}
