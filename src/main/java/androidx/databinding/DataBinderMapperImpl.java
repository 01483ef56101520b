package androidx.databinding;

/**
 * The merged mapper the data-binding compiler generates in every app: DataBindingUtil creates it and it hands each
 * layout to the app module's mapper (which adds the libraries' own through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syrevel.family.DataBinderMapperImpl());
    }
}
