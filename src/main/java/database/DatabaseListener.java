package database;

/**
 * Each event arrives through one of two callbacks: an error of type a_2, or a changed snapshot.
 */
public interface DatabaseListener {
    void onCancelled(a_2 error);

    void onDataChanged(com.google.firebase.database.a_2 snapshot);
}
