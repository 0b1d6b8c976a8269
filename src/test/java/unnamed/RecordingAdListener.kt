/*
 * Each callback appends one word to events, and failures add their message after "failed:", so a
 * test compares a whole callback sequence as one list.
 */
package unnamed

/** Keeps what an ad told its caller, in order. */
class RecordingAdListener : AdListener {
    val events = ArrayList<String>()

    override fun onAdLoaded() { events += "loaded" }
    override fun onAdFailed(message: String) { events += "failed:$message" }
    override fun onAdShowed() { events += "showed" }
    override fun onAdClicked() { events += "clicked" }
    override fun onAdClosed() { events += "closed" }
    override fun onVideoFinish() { events += "finish" }
    override fun onCountdownEnd() { events += "countdown" }
}
