// Stand-in for Room's QueryInterceptorDatabase (Room is not served here): the database wrapper
// whose query callback is told of each query. No app code opens a database.
package app.ipc;

import app.data.QueryListener;

public final class QueryLogDatabase {
    public QueryListener queryCallback;
}
