// Stands in for the app-level mapper the data binding compiler generates: collects the app's feature mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talnolin.meltefen.game.DataBinderMapperImpl());
    }
}
