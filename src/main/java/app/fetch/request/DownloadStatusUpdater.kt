/*
 * Applies database updates for a batch of downloads. RequestListMapper posts it to the components'
 * handler after enqueuing, and it reaches the logger and DAO through that owning mapper. Each
 * download runs at most one branch, and other ordinals change nothing.
 */
package app.fetch.request

import app.fetch.core.DownloadStatus
import app.fetch.core.FetchError
import app.fetch.prefs.PrefsWriter
import com.tonyodev.fetch2.Download

class DownloadStatusUpdater(private val owner: RequestListMapper<*, *>,
                            private val downloads: List<Pair<Download, FetchError>>) : Runnable {

    override fun run() {
        downloads.forEach { download ->
            val dl = download.first
            // branches are chosen by the ordinal of the download's status
            when (dl.O0().ordinal) {
                // Ordinal 1 fills a fresh info record from the download through PrefsWriter and
                // inserts it. Only after that insert does it queue the download, passing false.
                1 -> {
                    val info = owner.components.infoFactory.createInfo()
                    PrefsWriter.updateInfo(dl, info)
                    info.p(DownloadStatus.ADDED)
                    owner.components.database.downloadDao.insert(info)
                    owner.components.logger.debug("Added $dl")

                    owner.components.database.downloadDao.queue(dl, false)
                    owner.components.logger.debug("Queued $dl for download")
                }
                // Ordinal 4 only marks the download complete in the DAO.
                4 -> {
                    owner.components.database.downloadDao.complete(dl)
                    owner.components.logger.debug("Completed download $dl")
                }
                // Ordinal 9 inserts the download object itself, with no info record and no
                // queueing.
                9 -> {
                    owner.components.database.downloadDao.insert(dl)
                    owner.components.logger.debug("Added $dl")
                }
                else -> {
                    // ignored
                }
            }
        }
    }
}
