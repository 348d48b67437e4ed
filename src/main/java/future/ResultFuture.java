/*
 * Extends Future without adding any members, so implementers need only the standard Future
 * methods.
 */
package future;

import java.util.concurrent.Future;

public interface ResultFuture<V> extends Future<V> {

}
