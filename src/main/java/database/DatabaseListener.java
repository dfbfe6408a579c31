package database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Each event arrives through one of two callbacks: an error of type DatabaseError, or a changed snapshot.
 */
public interface DatabaseListener extends ValueEventListener {
    void onCancelled(DatabaseError error);

    void onDataChanged(DataSnapshot snapshot);

    @Override
    default void onDataChange(DataSnapshot snapshot) {
        onDataChanged(snapshot);
    }
}
