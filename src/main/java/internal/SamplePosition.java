/*
 * A mutable holder that a reader fills with a frame's first sample number.
 */
package internal;

/**
 * Stands for ExoPlayer's FlacFrameReader.SampleNumberHolder: receives a frame's first sample number.
 */
public final class SamplePosition {
    public long sampleNumber;
}
