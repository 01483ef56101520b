/*
 * Runs when an activity comes to the foreground. It first awaits AdCenter.onForeground. It then
 * either logs retention-day analytics (flag true) or stores the current time as the last open time
 * (flag false), and finally awaits BackToForeGroundTask.run. As a suspending lambda, its label
 * field records where to resume: 0 starts fresh, 1 resumes after the ad step, and 2 resumes after
 * the final task.
 */
package app.core;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "", f = "MyApplication.kt", l = {123, 132}, m = "invokeSuspend")
public final class RetentionCheckJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set to 1 or 2 just before each suspending call, so the next invokeSuspend resumes past that
    // call.
    public int label;
    public final android.app.Activity $this_retentionCheckJob;
    public final boolean $first;

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o1) {
        return ((app.core.RetentionCheckJob) (java.lang.Object) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation<? super kotlin.Unit>) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object object) {
        // A suspending call returns this marker when it will finish later. On seeing it, this
        // method returns the marker and waits to be invoked again.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        android.app.Activity activity = this.$this_retentionCheckJob;
        boolean z = this.$first;
        switch (i) {
            case 0:
                // Rethrows if the resumed result carries an exception, so a failed step stops the
                // job.
                kotlin.ResultKt.throwOnFailure(object);
                ad.AdCenter adCenter = ad.AdCenter.INSTANCE;
                this.label = 1;
                if (adCenter.onForeground(activity, z, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(object);
                break;
            case 2:
                kotlin.ResultKt.throwOnFailure(object);
                return kotlin.Unit.INSTANCE;
            default:
                throw new java.lang.IllegalStateException(strings.StringDecoder.decode("", ""));
        }
        if (z) {
            final java.lang.String key = strings.StringDecoder.decode("", "");
            app.analytics.Analytics.logEvent(key);
            final long firstLaunchTime = app.prefs.AppSettings.getFirstLaunchTime();
            final long now = time.Clock.now();
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this
            // moves now to 23:59:59.999 of the same day.
            final java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            calendar.set(14, 999);
            // Days since first launch up to the end of today, the first day counting as day 1
            int day = (int) ((calendar.getTimeInMillis() - firstLaunchTime) / 86400000) + 1;
            // Days 2, 3, 7 and 14 each log a day event and a conversion at most once. The
            // persisted isDayReported/markDayReported pair blocks repeats across launches, and a
            // static AnalyticsHelper flag blocks repeats within the process. Example: first launch
            // at 10:00 yesterday and now today. End of today minus first launch is about 38 hours,
            // integer division by 86400000 gives 1, and adding 1 gives day 2.
            if (day != 2) {
                if (day != 3) {
                    if (day != 7) {
                        if (day == 14 && !analytics.util.AnalyticsHelper.reportEnabled) {
                            if (!app.prefs.AppSettings.isDayReported(14)) {
                                app.analytics.Analytics.logDayEvent(strings.StringDecoder.decode("", ""));
                                app.analytics.Analytics.logDayConversion(strings.StringDecoder.decode("", ""));
                                app.prefs.AppSettings.markDayReported(14);
                            }
                            analytics.util.AnalyticsHelper.reportEnabled = true;
                        }
                    } else if (true != analytics.util.AnalyticsHelper.debugEnabled) {
                        if (!app.prefs.AppSettings.isDayReported(7)) {
                            app.analytics.Analytics.logDayEvent(strings.StringDecoder.decode("", ""));
                            app.analytics.Analytics.logDayConversion(strings.StringDecoder.decode("", ""));
                            app.prefs.AppSettings.markDayReported(7);
                        }
                        analytics.util.AnalyticsHelper.debugEnabled = true;
                    }
                } else if (true != analytics.util.AnalyticsHelper.logEnabled) {
                    if (!app.prefs.AppSettings.isDayReported(3)) {
                        app.analytics.Analytics.logDayEvent(strings.StringDecoder.decode("", ""));
                        app.analytics.Analytics.logDayConversion(strings.StringDecoder.decode("", ""));
                        app.prefs.AppSettings.markDayReported(3);
                    }
                    analytics.util.AnalyticsHelper.logEnabled = true;
                }
            } else if (true != analytics.util.AnalyticsHelper.sendEnabled) {
                if (!app.prefs.AppSettings.isDayReported(2)) {
                    app.analytics.Analytics.logDayEvent(strings.StringDecoder.decode("", ""));
                    app.analytics.Analytics.logDayConversion(strings.StringDecoder.decode("", ""));
                    app.prefs.AppSettings.markDayReported(2);
                }
                analytics.util.AnalyticsHelper.sendEnabled = true;
            }
        } else {
            // The time is saved to AppSettings.lastOpenTime and also passed with a key to
            // AppSettings.store.put.
            long lastOpenTime = app.prefs.AppSettings.lastOpenTime = time.Clock.now();
            java.lang.String key = strings.StringDecoder.decode("", "");
            java.lang.Long value = lastOpenTime;
            app.prefs.AppSettings.store.put(value, key);
        }
        // Reached from both branches; label 2 is set first so a suspended run resumes in case 2
        // and ends.
        work.BackToForeGroundTask backToForeGroundTask = work.BackToForeGroundTask.INSTANCE;
        this.label = 2;
        if (backToForeGroundTask.run(activity, z, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return kotlin.Unit.INSTANCE;
    }

    public RetentionCheckJob(android.app.Activity activity, kotlin.coroutines.Continuation continuation, boolean z) {
        // The 2 is the lambda's parameter count, matching the Function2 invoke.
        super(2, continuation);
        this.$first = z;
        this.$this_retentionCheckJob = activity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(java.lang.Object obj, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        // Each invocation gets a fresh instance with label 0, so every run starts from the ad
        // step.
        return (kotlin.coroutines.Continuation) new app.core.RetentionCheckJob(this.$this_retentionCheckJob, continuation, this.$first);
    }
}
