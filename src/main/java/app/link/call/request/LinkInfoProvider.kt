/*
 * Read-only view of a live id, possibly null, and an integer slot, the same pair
 * HeartBeatRepository.heartBeat takes.
 */
package app.link.call.request

interface LinkInfoProvider {
    val liveId: String?
    val slot: Int
}
