/*
 * Gives implementers empty defaults to override selectively: each hook ignores its arguments and
 * returns Unit.INSTANCE, so the continuation-taking ones complete at once without suspending or
 * resuming the continuation.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import java.util.Map;

import kotlin.Unit;

public interface NoOpHandlers {
  default Object onStart(Continuation2 continuation) {
    return Unit.INSTANCE;
  }

  default Unit onStop() {
    return Unit.INSTANCE;
  }

  default Object handleRequest(BaseRequest request, Continuation2 continuation) {
    return Unit.INSTANCE;
  }

  default Object handleParams(Map params, Continuation2 continuation) {
    return Unit.INSTANCE;
  }

  default Object handleWrapper(ads_mobile_sdk.wp2 wrapper, Continuation2 continuation) {
    return Unit.INSTANCE;
  }
}
