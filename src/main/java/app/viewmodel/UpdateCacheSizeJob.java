/*
 * Sends the current display name and an integer size to the server through an UpdateCacheSizeStep
 * run by ApiClient.request. The name comes from AppSettings.config and falls back to an empty
 * string when the config or its name is null. On a zero response code, the size is stored as the
 * config's share state and the config is saved back through AppSettings.setConfig. With no config,
 * nothing is saved. The label field separates sending (0) from resuming after a suspended request
 * (1).
 */
package app.viewmodel;

import api.ApiClient;
import api.ApiResponse;
import app.model.ShareInfo;
import app.model.UserProfileRequest;
import app.prefs.AppSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "", f = "RepositoryViewModel.kt", l = 260, m = "invokeSuspend")
public final class UpdateCacheSizeJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   /**
    * Sent in the request and, on success, written to the config's share state.
    */
   public final int size;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((UpdateCacheSizeJob)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = this.label;
      // Read into a local before the branch so the send path and the resume path use the same
      // value.
      int size = this.size;
      if (label != 0) {
         if (label != 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
         }

         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         ShareInfo config = AppSettings.config;
         String displayName;
         if (config != null) {
            displayName = config.getDisplayName();
         } else {
            displayName = null;
         }

         String name = displayName;
         // A null config and a null getDisplayName() both yield "", so the request never carries a
         // null name.
         if (displayName == null) {
            name = "";
         }

         UserProfileRequest request = new UserProfileRequest(name, size);
         UpdateCacheSizeStep step = new UpdateCacheSizeStep(request, null);
         this.label = 1;
         result = ApiClient.request(true, step, this);
         if (result == suspended) {
            return suspended;
         }
      }

      if (((ApiResponse)result).getCode() == 0) {
         // The config is read again here rather than reused from before the request. If it is null
         // at this point, the update is skipped.
         ShareInfo config = AppSettings.config;
         if (config != null) {
            config.setShareState(size);
            // Called after setShareState, so the config passed to setConfig already carries the
            // new size.
            AppSettings.setConfig(config);
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new UpdateCacheSizeJob(this.size, (Continuation)completion));
   }

   public UpdateCacheSizeJob(int size, Continuation<? super UpdateCacheSizeJob> completion) {
      super(2, (Continuation)completion);
      this.size = size;
   }
}
