/*
 * Adds only the shellapp module's mapper; the basecommon and baselib mappers are not joined.
 */
package android.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it joins the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bribetor.shellapp.DataBinderMapperImpl());
  }
}
