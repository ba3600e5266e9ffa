/*
 * Keeps the process-wide application object in a static field and loads five Lato typefaces from
 * assets when the app is created, so screens can share them through the getters. The file logging
 * is set up separately. getLogger rebuilds the logback setup each time it is called: the context
 * is reset, and a daily, size-capped rolling file in app-specific external storage is attached to
 * the root logger behind an async appender. It then returns the LogbackAndroid singleton, whose
 * messages flow into that file.
 */
package com.renletia.nes.application;

import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

import ch.qos.logback.classic.AsyncAppender;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.status.OnConsoleStatusListener;

import java.io.File;

import org.slf4j.LoggerFactory;

public class AppController extends MultiDexApplication {

    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static AppController mInstance;

    public String getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(String CurrentActivity) {
        currentActivity = CurrentActivity;
    }

    /**
     * Static, so the value is shared process-wide and not tied to any one instance; it starts as
     * an empty string until set.
     */
    private static String currentActivity = "";

    private Typeface fontLatoLight;
    private Typeface fontLatoRegular;
    private Typeface fontLatoBold;
    private Typeface fontLatoSemiBold;
    private Typeface fontLatoMedium;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Each component is given the context and fully configured before start() is called, and is
     * started before it is attached to the next component; starting earlier would leave it without
     * a policy or encoder.
     */
    public void configureLogbackDirectly() {
        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it
        LoggerContext lc = (LoggerContext) LoggerFactory
                .getILoggerFactory();
        // Resetting drops whatever appenders were attached before, so repeated calls replace the
        // file output rather than adding a second copy of it.
        lc.reset();


        // print logback status messages on the console
        OnConsoleStatusListener.addNewInstanceToContext(lc);

        // setup the output logger to the file
        File path = this.getExternalFilesDir("LogBackDir");

        RollingFileAppender<ILoggingEvent> rfAppender = new RollingFileAppender<ILoggingEvent>();
        rfAppender.setAppend(true);
        rfAppender.setContext(lc);

        TimeBasedRollingPolicy rollingPolicy = new TimeBasedRollingPolicy();

        // %d rolls the file per day and %i numbers the files within a day, so one day yields
        // log-<day>.0.txt, then log-<day>.1.txt, and so on.
        rollingPolicy.setFileNamePattern(path.toString() + "/log-%d{yyyy-MM-dd}.%i.txt");

        // Keeps archives for one rollover period only; files from older days are deleted as the
        // policy rolls.
        rollingPolicy.setMaxHistory(1);

        // Adds a size trigger inside each day: once the current file passes 20MB, %i is
        // incremented and a new file is started.
        SizeAndTimeBasedFNATP sizeAndTimeBasedFNATP = new SizeAndTimeBasedFNATP();
        // 20MB - max logfile size, after file will be automatically rotated

        sizeAndTimeBasedFNATP.setMaxFileSize("20MB");
        rollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(sizeAndTimeBasedFNATP);
        rollingPolicy.setParent(rfAppender);  // parent and context required!
        rollingPolicy.setContext(lc);
        rollingPolicy.start();

        rfAppender.setRollingPolicy(rollingPolicy);

        // setup formatters
        String defaultPattern = "%date{yyyy-MM-dd'T'HH:mm:ss.SSS} %-5level %logger{35} - %msg%n";

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        encoder.setPattern(defaultPattern);
        encoder.start();

        rfAppender.setEncoder(encoder);
        rfAppender.start();

        // Events are queued and written to the rolling file on a background worker, so logging
        // calls do not wait on file I/O.
        AsyncAppender asyncAppender = new AsyncAppender(); //ASYNC LOGGER
        asyncAppender.setContext(lc);
        asyncAppender.setName("ASYNC");
        asyncAppender.addAppender(rfAppender);
        asyncAppender.start();

        Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        // DEBUG lets all three levels that LogbackAndroid emits (debug, info, error) reach the
        // file.
        root.setLevel(Level.DEBUG);
        root.addAppender(asyncAppender);

    }

    public Typeface getFontLatoBold() {
        return fontLatoBold;
    }

    public Typeface getFontLatoLight() {
        return fontLatoLight;
    }

    public Typeface getFontLatoMedium() {
        return fontLatoMedium;
    }

    public Typeface getFontLatoRegular() {
        return fontLatoRegular;
    }

    public Typeface getFontLatoSemiBold() {
        return fontLatoSemiBold;
    }

    public LogbackAndroid getLogger() {
        // Reconfigures logging on every call, through the stored instance rather than this. Each
        // screen that initialises a logger field therefore resets and rebuilds the appenders.
        mInstance.configureLogbackDirectly();
        return LogbackAndroid.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the fonts load, so the getters on this instance return null until
        // prepareFonts finishes.
        mInstance = this;
        prepareFonts();
    }

    /**
     * Paths are relative to the APK assets folder. The typefaces are created once here and reused
     * by every screen through the getters.
     */
    public void prepareFonts() {
        fontLatoLight = Typeface.createFromAsset(getAssets(), "font/Lato-Light.ttf");
        fontLatoRegular = Typeface.createFromAsset(getAssets(), "font/Lato-Regular.ttf");
        fontLatoBold = Typeface.createFromAsset(getAssets(), "font/Lato-Bold.ttf");
        fontLatoSemiBold = Typeface.createFromAsset(getAssets(), "font/Lato-Semibold.ttf");
        fontLatoMedium = Typeface.createFromAsset(getAssets(), "font/Lato-Medium.ttf");
    }

}
