/*
 * Registers the br.com.lanranex mapper with the merged mapper, so binding lookups also consult it.
 */
package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil loads: this app's mapper, which brings its
 * dependencies' mappers along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.lanranex.DataBinderMapperImpl());
  }
}
