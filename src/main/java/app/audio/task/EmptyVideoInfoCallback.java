/*
 * Abstract VideoInfoCallback that implements neither method, leaving both to subclasses.
 */
package app.audio.task;

import app.audio.task.MediaTaskLoader.VideoInfoCallback;

public abstract class EmptyVideoInfoCallback implements VideoInfoCallback {
}
