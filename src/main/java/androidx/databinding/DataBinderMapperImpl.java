package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name (the data-binding compiler writes it
 * for each app): it merges this app's mapper, which in turn brings in the library mappers it lists.
 * The app's mapper is added as an instance, as the generated class does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.solrilin.fitbitandroid.DataBinderMapperImpl());
  }
}
