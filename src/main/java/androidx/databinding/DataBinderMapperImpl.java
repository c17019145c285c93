package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil loads this class by name
 * and it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every lookup falls through to the app's mapper, the only one added.
        addMapper(new com.torlavex.yanglish.DataBinderMapperImpl());
    }
}
