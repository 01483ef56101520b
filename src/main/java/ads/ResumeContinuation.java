/*
 * Keeps AdPlacement.loadAd's state across suspension. On resume it stores the result, sets the
 * sign bit of label to mark the call as a resumption, and re-enters loadAd with itself.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.AdConfig2;

import org.jetbrains.annotations.NotNull;

public final class ResumeContinuation extends ContinuationImpl
{
	public AdPlacement target;
	public final AdPlacement owner;
	public AdConfig2 request;
	public AdPlacement pending;
	public Object result;
	public int label;

	public ResumeContinuation(AdPlacement owner, Continuation $completion)
	{
		super($completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object $result)
	{
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadAd(this);
	}
}
