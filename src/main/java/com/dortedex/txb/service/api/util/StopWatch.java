package com.dortedex.txb.service.api.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This wraps Spring's StopWatch. It is only created when trace logging is on at construction, and
 * every method checks that it was created and the level again.
 */
public class StopWatch {
    private static final Logger log = LoggerFactory.getLogger(StopWatch.class);

    private org.springframework.util.StopWatch stopWatch;

    public StopWatch(String title) {
        if (log.isTraceEnabled()) {
            stopWatch = new org.springframework.util.StopWatch(title);
        }
    }

    /**
     * Factory equivalent to calling the constructor.
     */
    public static StopWatch newStopWatch(String title) {
        return new StopWatch(title);
    }

    public void start(String taskDescription) {
        if (stopWatch != null && log.isTraceEnabled()) {
            stopWatch.start(taskDescription);
        }
    }

    public void stop() {
        if (stopWatch != null && log.isTraceEnabled()) {
            stopWatch.stop();
        }
    }


    public void prettyPrint() {
        if (stopWatch != null && log.isTraceEnabled()) {
            log.trace(stopWatch.prettyPrint());
        }
    }
}
