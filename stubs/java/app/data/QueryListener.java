// Stand-in for Room's RoomDatabase.QueryCallback (Room is not served here).
package app.data;

public interface QueryListener {
    void onQuery();
}
