/*
 * Single shared entry point that turns a level name into a call on one SLF4J logger. The records
 * go to whatever appenders are on the root logger, which AppController.configureLogbackDirectly
 * sets to the rolling log file. A level string that matches none of the three constants is dropped
 * without output. The four-argument form attaches a stack trace only when a throwable is given.
 */
package com.renletia.nes.application;

import android.annotation.SuppressLint;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogbackAndroid implements Thread.UncaughtExceptionHandler {
    /**
     * Matched by string equality in the switch, so callers should pass these constants; a null
     * level makes the switch throw NullPointerException.
     */
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String ERROR = "ERROR";

    /**
     * A single logger named after this class; the TAG argument does not change which logger
     * records the message.
     */
    static Logger log = LoggerFactory.getLogger(LogbackAndroid.class);
    @SuppressLint("StaticFieldLeak")
    private static LogbackAndroid mInstance = new LogbackAndroid();
    private Context mContext;

    private LogbackAndroid() {
    }

    public static LogbackAndroid getInstance() {
        return mInstance;
    }

    public void initialize(Context context) {
        mContext = context;
    }

    public void printFileLog(String TAG, String LOGLEVEL, String LOGMSG) {
        switch (LOGLEVEL) {
            case INFO:
                log.info(LOGMSG);
                break;
            case DEBUG:
                log.debug(LOGMSG);
                break;
            case ERROR:
                log.error(LOGMSG);
                break;
            default:
                break;
        }
    }

    /**
     * With a null throwable this behaves exactly like the three-argument form, so callers can pass
     * a possibly-null exception directly.
     */
    public void printFileLog(String TAG, String LOGLEVEL, String LOGMSG, Throwable throwable) {
        if (throwable != null) {
            switch (LOGLEVEL) {
                case INFO:
                    log.info(LOGMSG, throwable);
                    break;
                case DEBUG:
                    log.debug(LOGMSG, throwable);
                    break;
                case ERROR:
                    log.error(LOGMSG, throwable);
                    break;
                default:
                    break;
            }
        } else {
            switch (LOGLEVEL) {
                case INFO:
                    log.info(LOGMSG);
                    break;
                case DEBUG:
                    log.debug(LOGMSG);

                    break;
                case ERROR:
                    log.error(LOGMSG);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }
}
