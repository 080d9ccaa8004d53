package unnamed;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Holds the app's data-binding mapper, as DataBindingUtil does: the bindings' inflate and bind read
 * {@code a} first, so the mapper chain is loaded before a layout is bound.
 */
public final class bf1 {
  public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

  private bf1() {
  }
}
