/*
 * Reports through a suspending call whether no active sharing is found, answering Boolean.TRUE or
 * Boolean.FALSE. unShareAny first checks AppSettings.config. If config is present and not sharing,
 * the answer is TRUE at once. Otherwise it loads all rows from the file DAO, which may suspend;
 * the inner UnShareAnyCoroutine keeps the result and progress so the same method resumes at that
 * point. The answer is FALSE only when the loaded list holds at least one active ShareMember.
 */
package share;

import com.syrevel.family.db.RoomMr;

import app.database.RouteDao;
import app.model.NearbyFilter;
import app.model.ShareInfo;
import app.model.ShareMember;
import app.prefs.AppSettings;
import app.push.AppConfig;
import strings.StringDecoder;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

public final class ShareListUtils implements ShareCheck {
    @NotNull
    public static final ShareListUtils INSTANCE = new ShareListUtils();

    /**
     * Returns TRUE, FALSE, or the suspended marker when getAll suspends. A resumed call passes its
     * own UnShareAnyCoroutine back in as completion.
     */
    public final Object unShareAny(@NotNull Continuation<? super Boolean> completion) {
        UnShareAnyCoroutine continuation;
        label29: {
            // Reuse the state machine when resumed from its own invokeSuspend.
            if (completion instanceof UnShareAnyCoroutine) {
                continuation = (UnShareAnyCoroutine) completion;
                int labelBits = continuation.labelBits;
                // Only UnShareAnyCoroutine.invokeSuspend sets the top bit, so a set bit means this
                // is a resume. Clearing it leaves the plain label for the switch; for example,
                // 0x80000001 becomes 1. A fresh call, or a completion of another type, gets a new
                // state object with label 0.
                if ((labelBits & Integer.MIN_VALUE) != 0) {
                    continuation.labelBits = labelBits - Integer.MIN_VALUE;
                    break label29;
                }
            }

            continuation = new UnShareAnyCoroutine(completion);
        }

        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (continuation.labelBits) {
            case 0:
                ResultKt.throwOnFailure(result);
                List<NearbyFilter> records = AppSettings.records;
                ShareInfo config = AppSettings.config;
                // A null config does not count as not sharing; it falls through to the database
                // check.
                if (config != null && !config.isSharing()) {
                    int logLevel = AppConfig.logLevel;
                    int currentLevel = AppConfig.logLevel;
                    StringDecoder.decode("", "");
                    return Boolean.TRUE;
                }

                RouteDao fileDao = RoomMr.companion.getInstance().getFileDao();
                // The label is set to 1 before getAll, so a resume lands in case 1, where result
                // is the list handed to the resume.
                continuation.labelBits = 1;
                result = fileDao.getAll(continuation);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        List list = (List) result;
        // A null list is treated as empty, which yields TRUE.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }

        if (list.isEmpty()) {
            int logLevel = AppConfig.logLevel;
            int currentLevel = AppConfig.logLevel;
            StringDecoder.decode("", "");
            return Boolean.TRUE;
        } else {
            Iterator iterator = ((Iterable) list).iterator();

            Object member;
            // Walks the list to the first element whose isActive() is true; if the iterator runs
            // out, member stays null. For [inactive, active] the loop stops on the second element
            // and the method returns FALSE.
            do {
                if (!iterator.hasNext()) {
                    member = null;
                    break;
                }

                member = iterator.next();
            } while (!((ShareMember) member).isActive());

            if ((ShareMember) member == null) {
                int logLevel = AppConfig.logLevel;
                int currentLevel = AppConfig.logLevel;
                StringDecoder.decode("", "");
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
    }

    @DebugMetadata(c = "com.syrevel.family.common.ShareListUtils", f = "ShareListUtils.kt", l = {24}, m = "unShareAny")
    final class UnShareAnyCoroutine extends ContinuationImpl {
        public Object result;
        public int labelBits;

        public UnShareAnyCoroutine(Continuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(@NotNull Object result) {
            this.result = result;
            this.labelBits |= Integer.MIN_VALUE;
            return ShareListUtils.this.unShareAny(this);
        }
    }
}
