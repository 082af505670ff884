/*
 * Room database with the single family_member table. The database is opened once per process and
 * shared. getAppDatabase builds it on first use and returns that same instance to every later
 * caller, and familyMemberDao gives the queries.
 */
package app.com.qproject.framework.Database.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.com.qproject.framework.Database.dao.FamilyMemberDao;
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

/**
 * The app's local database. Screens query it on the main thread.
 */
@Database(entities = {MyFamilyListResponseBean.class}, version = 1, exportSchema = false)
public abstract class QUPDatabase extends RoomDatabase {

    // Set once, under the class lock, by getAppDatabase.
    private static QUPDatabase mInstance;

    public static synchronized QUPDatabase getAppDatabase(Context context) {
        if (mInstance == null) {
            // The application context keeps the database from holding on to an activity, and
            // synchronized stops two threads from building two instances.
            mInstance = Room.databaseBuilder(context.getApplicationContext(), QUPDatabase.class, "qup_database")
                    .allowMainThreadQueries().build();
        }
        return mInstance;
    }

    public abstract FamilyMemberDao familyMemberDao();
}
