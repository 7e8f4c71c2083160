package app.caldetor.shortvideo;

/**
 * Posted on the EventBus with a size (bytes) to add to the short-video total shown.
 */
public class VideoSizeEvent {
    public long videoSize;

    public VideoSizeEvent(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoSize() {
        return videoSize;
    }
}
