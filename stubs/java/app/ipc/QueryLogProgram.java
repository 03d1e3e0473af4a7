// Stand-in for Room's QueryInterceptorProgram (Room is not served here): the bind arguments of a
// logged query.
package app.ipc;

public final class QueryLogProgram {
}
