/*
 * An immutable record of a stream's sample rate, channel count, maximum block size and two header
 * codes, all fixed at construction.
 */
package internal;

/**
 * Stands for ExoPlayer's FlacStreamMetadata: the values of a FLAC stream that frame headers are
 * checked against. The keys are the header codes of the stream's sample rate and bits per sample.
 */
public final class StreamInfo {
    public final int sampleRate;
    /**
     * This is a header code, not a rate in hertz; sampleRate holds the rate itself.
     */
    public final int sampleRateKey;
    public final int channels;
    public final int bitsPerSampleKey;
    public final int maxBlockSize;

    public StreamInfo(int sampleRate, int sampleRateKey, int channels, int bitsPerSampleKey, int maxBlockSize) {
        this.sampleRate = sampleRate;
        this.sampleRateKey = sampleRateKey;
        this.channels = channels;
        this.bitsPerSampleKey = bitsPerSampleKey;
        this.maxBlockSize = maxBlockSize;
    }
}
