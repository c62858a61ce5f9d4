package lib.binding;

import java.util.Collections;
import java.util.List;

/**
 * A data-binding mapper of one module; a module's mapper lists the mappers of the modules it builds on.
 */
public abstract class BinderMapper {

    /** The mappers this one builds on; none unless a subclass says so. */
    public List<BinderMapper> getDataBinderMappers() {
        return Collections.emptyList();
    }
}
