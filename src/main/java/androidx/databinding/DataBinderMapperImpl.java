/*
 * Adds the generated binding mapper of the com.calnelor.zennorio package to the merged mapper when
 * it is constructed.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calnelor.zennorio.DataBinderMapperImpl());
  }
}
