/*
 * Registers the app package's generated mapper with the merged mapper in the constructor, before
 * any lookup on this instance.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's mapper, which brings in the library's
 * own (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dalrovia.transver.DataBinderMapperImpl());
    }
}
