/*
 * Groups three lists with a ParamSettings object in final fields; the constructor stores the given
 * references without copying them.
 */
package app.audioutil;

import java.util.List;

public final class ParamBundle {
    public final ParamSettings settings;
    public final List names;
    public final List values;
    public final List flags;

    public ParamBundle(List names, List values, List flags, ParamSettings settings) {
        this.names = names;
        this.values = values;
        this.flags = flags;
        this.settings = settings;
    }
}
