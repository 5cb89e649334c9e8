package androidx.databinding;

/**
 * Root mapper that DataBindingUtil loads by name. It merges the app's module mappers, named by
 * package and loaded on the first lookup that the mappers added so far can't answer; each one
 * brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.oblalin.aurora");
    addMapper("com.oblalin.aurora.commons");
    addMapper("com.oblalin.aurora.recognition_hub");
    addMapper("com.oblalin.aurora.sfcore");
    addMapper("com.oblalin.aurora.zeus");
    addMapper("com.oblalin.aurora.surveys");
  }
}
