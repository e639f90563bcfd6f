// Stand-in for the data binding runtime (android.databinding library; no served release has LiveData support):
// the root mapper a real build generates for the app, merging the app's own mapper (and its dependencies).
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bradevan.hoingu.DataBinderMapperImpl());
    }
}
