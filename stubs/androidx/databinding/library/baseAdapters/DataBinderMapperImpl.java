// Stand-in for the data-binding mapper that the Android Gradle plugin generates for the
// androidx.databinding "baseAdapters" library module (this Maven build runs no data-binding
// compiler). That module has no layouts of its own and builds on no other module, so its mapper
// adds nothing: it is the app's own lib.binding.BinderMapper with no dependencies.
package androidx.databinding.library.baseAdapters;

import lib.binding.BinderMapper;

public class DataBinderMapperImpl extends BinderMapper {
}
