package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name (the data-binding compiler writes it
 * for each app): it merges this app's mapper, which in turn brings in the library mappers it lists.
 * The app's mapper is added by class name, the way MergedDataBinderMapper loads feature mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper("com.solrilin.fitbitandroid.DataBinderMapperImpl");
  }
}
