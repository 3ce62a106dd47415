// Stand-in for androidx.room:room-rxjava2 (RxRoom), not served here: the Single factory the Room DAO code calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** Runs the query on each subscription; a null result is an error, as in Room. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
