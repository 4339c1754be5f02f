package androidx.databinding;

/**
 * Loaded by name by DataBindingUtil (generated into every app by the data binding compiler; the
 * runtime AAR does not ship it). Adds the app's mapper, which brings in the base adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evmero.mysecureme.DataBinderMapperImpl());
  }
}
