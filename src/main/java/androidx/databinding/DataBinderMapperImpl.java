package androidx.databinding;

/**
 * Root mapper that DataBindingUtil loads by name. It merges the app's module mappers; each one
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.oblalin.aurora.DataBinderMapperImpl());
    addMapper(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    addMapper(new com.oblalin.aurora.recognition_hub.DataBinderMapperImpl());
    addMapper(new com.oblalin.aurora.sfcore.DataBinderMapperImpl());
    addMapper(new com.oblalin.aurora.zeus.DataBinderMapperImpl());
    addMapper(new com.oblalin.aurora.surveys.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
