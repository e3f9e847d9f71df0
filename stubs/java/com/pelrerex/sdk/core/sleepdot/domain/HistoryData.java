/*
 * Stand-in for the sleep-dot device SDK (com.pelrerex.sdk, shipped obfuscated), which can't be had
 * here: the members PelrerexSdkInfo calls, under their short names. See b/a.java for what it does.
 */
package com.pelrerex.sdk.core.sleepdot.domain;

/**
 * One recorded night: its summary (when the recording started) and, when it was long enough to
 * judge, its analysis.
 */
public class HistoryData {
    private final Summary summary;
    private final Analysis analysis;

    public HistoryData(long startTime, Analysis analysis) {
        this.summary = new Summary(startTime);
        this.analysis = analysis;
    }

    public Summary getSummary() {
        return summary;
    }

    public Analysis getAnaly() {
        return analysis;
    }

    public static class Summary {
        private final long startTime;

        Summary(long startTime) {
            this.startTime = startTime;
        }

        /** Seconds since 1970. */
        public long getStartTime() {
            return startTime;
        }
    }

    @Override
    public String toString() {
        return "HistoryData{start=" + summary.startTime + "}";
    }
}
