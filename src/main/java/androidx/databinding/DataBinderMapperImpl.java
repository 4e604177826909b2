package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates: it merges the app module's mapper, which brings in
 * the mappers of the modules and libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvodor.wewinprinterprofessional.DataBinderMapperImpl());
  }
}
