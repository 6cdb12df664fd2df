// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoOptions (not the real SDK):
// the stand-in's test ads carry no video, so the options are only accepted.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
