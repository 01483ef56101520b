/*
 * Advances an on-screen countdown by one each time it runs. It decrements the activity's
 * countdownSeconds and writes the new value, built with the character 's', into the title view.
 * Once the count reaches zero it switches the toolbar from the number to the icon, sets
 * isDismissing, enables and selects the container, and stops the timer held by countDownTimer.
 */
package com.syrevel.family.ui.me;

import androidx.appcompat.app.ReportBuilder;

import app.binding.ToolbarItemBinding;

import app.context.TimerUtils;

import continuation.Continuation;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import result.ResultKt;

import scope.CoroutineScope;

@DebugMetadata(
        c = "com.syrevel.family.ui.me.FullInsetActivity$init$2$1",
        f = "FullInsetActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FullInsetCountdownCoroutine extends SuspendLambda implements Function2 {
    public final FullInsetActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FullInsetCountdownCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        FullInsetActivity activity = this.activity;
        // The decrement happens before display, so a count of 3 is shown as 2.
        activity.countdownSeconds--;
        ToolbarItemBinding binding = activity.getBinding();
        String text = ReportBuilder.appendAndBuild(new StringBuilder(), activity.countdownSeconds, 's');
        binding.titleView.setText(text);
        // Using <= 0 means a count already at or below zero still triggers the switch; a count of
        // 1 becomes 0 and switches here. The 8 and 0 passed below are View.GONE and View.VISIBLE.
        if (activity.countdownSeconds <= 0) {
            activity.isDismissing = true;
            ((ToolbarItemBinding) activity.getBinding()).titleView.setVisibility(8);
            ((ToolbarItemBinding) activity.getBinding()).iconView.setVisibility(0);
            ((ToolbarItemBinding) activity.getBinding()).linearContainer.setSelected(true);
            ((ToolbarItemBinding) activity.getBinding()).linearContainer.setEnabled(true);
            ((TimerUtils) activity.countDownTimer.getValue()).stop();
        }
        return Unit.INSTANCE;
    }

    public FullInsetCountdownCoroutine(FullInsetActivity activity, Continuation<? super FullInsetCountdownCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FullInsetCountdownCoroutine(this.activity, (Continuation) completion);
    }
}
