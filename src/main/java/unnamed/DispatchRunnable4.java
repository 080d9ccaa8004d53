/*
 * Defers one of two calls until this Runnable is run: kind 0 calls Ei.b, and any other kind,
 * negative ones included, calls Ei.a, both with the same four stored objects in the same order.
 */
package unnamed;

import com.inmobi.media.Ei;
import com.inmobi.media.Fi;
import com.inmobi.media.Jo;
import com.inmobi.media.Yi;

public final class DispatchRunnable4 implements Runnable {
  public final Fi fi;
  public final Jo jo;
  public final Yi yi;
  public final com.inmobi.media.xi xi;
  public final int kind;
  public DispatchRunnable4(Jo jo, Yi yi, Fi fi, com.inmobi.media.xi xi, int kind) {
    this.kind = kind;
    this.jo = jo;
    this.yi = yi;
    this.fi = fi;
    this.xi = xi;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        Fi currentFi = this.fi;
        com.inmobi.media.xi currentXi = this.xi;
        Ei.b(this.jo, this.yi, currentFi, currentXi);
        return;
      default:
        Fi otherFi = this.fi;
        com.inmobi.media.xi otherXi = this.xi;
        Ei.a(this.jo, this.yi, otherFi, otherXi);
        return;
    }
  }
}
