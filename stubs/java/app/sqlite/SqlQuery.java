// Stand-in for androidx.sqlite's SupportSQLiteQuery (not served here).
package app.sqlite;

public interface SqlQuery {
    String getSql();
}
