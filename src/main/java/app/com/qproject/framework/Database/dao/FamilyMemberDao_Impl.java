/*
 * Stores family member records in one SQLite table through Room and reads them back as
 * MyFamilyListResponseBean objects. The constructor builds one statement helper per write path: a
 * replace-on-conflict insert, an abort-on-conflict insert, a delete by id, an update by id, and a
 * delete of every row. Each write method opens its own transaction around one helper, so a failure
 * rolls back that call. Each read method builds a one-off query, finds the column positions by
 * name, and copies each row into a new bean; the nested relation object is rebuilt from two flat
 * columns. All state shared between methods is the database handle and the statement helpers built
 * once here.
 */
package app.com.qproject.framework.Database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the FamilyMemberDao interface against the `family_member` table, and holds a
 * RoomDatabase plus reusable statement helpers built once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyMemberDao_Impl implements FamilyMemberDao {
  // Database that every statement and transaction runs on; the adapters below are bound to this
  // same instance.
  private final RoomDatabase __db;

  // Insert helper used only by insertAll; its SQL uses INSERT OR REPLACE, so a row whose key
  // already exists is replaced rather than rejected.
  private final EntityInsertionAdapter<MyFamilyListResponseBean> __insertionAdapterOfMyFamilyListResponseBean;

  // Second insert helper, used only by insert; same columns and binding as the one above, but its
  // SQL uses INSERT OR ABORT, so a clash on an existing key makes the insert fail instead of
  // overwriting.
  private final EntityInsertionAdapter<MyFamilyListResponseBean> __insertionAdapterOfMyFamilyListResponseBean_1;

  // Delete helper used by delete; it binds only the familyMemberId of the bean it is given.
  private final EntityDeletionOrUpdateAdapter<MyFamilyListResponseBean> __deletionAdapterOfMyFamilyListResponseBean;

  // Update helper used by update; it rewrites every column of the row whose familyMemberId equals
  // the bean's.
  private final EntityDeletionOrUpdateAdapter<MyFamilyListResponseBean> __updateAdapterOfMyFamilyListResponseBean;

  // Reusable DELETE statement for deleteall; it takes no arguments, so the same compiled statement
  // can be acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteall;

  // Builds all five statement helpers up front against the given database; none runs any SQL here,
  // each only supplies its query text and binding when used.
  public FamilyMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyFamilyListResponseBean = new EntityInsertionAdapter<MyFamilyListResponseBean>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions: placeholder 1 is familyMemberId, 7 is
        // isSelected, 17 is active, and 18 and 19 are relationId and relationName. The bind method
        // below must fill these positions in exactly this order.
        return "INSERT OR REPLACE INTO `family_member` (`familyMemberId`,`patientAppUserId`,`dateOfBirth`,`gender`,`firstName`,`lastName`,`isSelected`,`preferredLanguageId`,`requestedRole`,`volunteerForBloodDonation`,`emailId`,`email`,`location`,`mobileNumber`,`s3FamilyMemberPhotoPath`,`bloodGroup`,`active`,`relationId`,`relationName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFamilyListResponseBean value) {
        // Every nullable String field follows this pattern: a null getter result becomes SQL NULL,
        // anything else is bound as text at the matching position.
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFamilyMemberId());
        }
        if (value.getPatientAppUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientAppUserId());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfBirth());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        // isSelected is a primitive boolean, so it is never null and is always stored as an
        // integer: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getPreferredLanguageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPreferredLanguageId());
        }
        if (value.getRequestedRole() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestedRole());
        }
        if (value.getVolunteerForBloodDonation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVolunteerForBloodDonation());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmailId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocation());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileNumber());
        }
        if (value.getS3FamilyMemberPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS3FamilyMemberPhotoPath());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBloodGroup());
        }
        // active is a Boolean wrapper and keeps three states: null is stored as SQL NULL, true as
        // 1 and false as 0. The Integer step keeps null from being unboxed.
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        // The nested relation object has no column of its own; its two fields are flattened into
        // relationId and relationName. When the whole object is null, both columns are bound as
        // NULL, so a missing relation and a relation with two null fields are stored the same way.
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo = value.getRelationInfo();
        if (_tmpRelationInfo != null) {
          if (_tmpRelationInfo.getRelationId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRelationInfo.getRelationId());
          }
          if (_tmpRelationInfo.getRelationName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRelationInfo.getRelationName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Abort-on-conflict insert helper; apart from the conflict clause in its SQL, its binding
    // matches the replace helper field for field.
    this.__insertionAdapterOfMyFamilyListResponseBean_1 = new EntityInsertionAdapter<MyFamilyListResponseBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes SQLite stop this statement on a uniqueness or key clash and report
        // an error, which reaches the caller of insert as an exception.
        return "INSERT OR ABORT INTO `family_member` (`familyMemberId`,`patientAppUserId`,`dateOfBirth`,`gender`,`firstName`,`lastName`,`isSelected`,`preferredLanguageId`,`requestedRole`,`volunteerForBloodDonation`,`emailId`,`email`,`location`,`mobileNumber`,`s3FamilyMemberPhotoPath`,`bloodGroup`,`active`,`relationId`,`relationName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFamilyListResponseBean value) {
        // The binding order below must stay identical to the column list in the query above;
        // changing one without the other would store values under the wrong columns.
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFamilyMemberId());
        }
        if (value.getPatientAppUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientAppUserId());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfBirth());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        // Same 1/0 mapping for isSelected as in the replace helper.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getPreferredLanguageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPreferredLanguageId());
        }
        if (value.getRequestedRole() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestedRole());
        }
        if (value.getVolunteerForBloodDonation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVolunteerForBloodDonation());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmailId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocation());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileNumber());
        }
        if (value.getS3FamilyMemberPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS3FamilyMemberPhotoPath());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBloodGroup());
        }
        // Same three-state mapping for active: null, 1 or 0.
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        // Same flattening of the relation object into positions 18 and 19, with both set to NULL
        // when it is absent.
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo = value.getRelationInfo();
        if (_tmpRelationInfo != null) {
          if (_tmpRelationInfo.getRelationId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRelationInfo.getRelationId());
          }
          if (_tmpRelationInfo.getRelationName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRelationInfo.getRelationName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Delete helper; rows are matched only on familyMemberId, so every other field of the bean
    // passed in is ignored.
    this.__deletionAdapterOfMyFamilyListResponseBean = new EntityDeletionOrUpdateAdapter<MyFamilyListResponseBean>(__db) {
      @Override
      public String createQuery() {
        // If the bean's id is null, the WHERE clause compares against NULL, which never matches in
        // SQL, so nothing is deleted.
        return "DELETE FROM `family_member` WHERE `familyMemberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFamilyListResponseBean value) {
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFamilyMemberId());
        }
      }
    };
    // Update helper with 20 placeholders: 19 for the new values, plus one more for the WHERE
    // clause.
    this.__updateAdapterOfMyFamilyListResponseBean = new EntityDeletionOrUpdateAdapter<MyFamilyListResponseBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash fail the statement instead of overwriting
        // another row. The id is both set and used to find the row, so the row's key is written
        // back with the same value.
        return "UPDATE OR ABORT `family_member` SET `familyMemberId` = ?,`patientAppUserId` = ?,`dateOfBirth` = ?,`gender` = ?,`firstName` = ?,`lastName` = ?,`isSelected` = ?,`preferredLanguageId` = ?,`requestedRole` = ?,`volunteerForBloodDonation` = ?,`emailId` = ?,`email` = ?,`location` = ?,`mobileNumber` = ?,`s3FamilyMemberPhotoPath` = ?,`bloodGroup` = ?,`active` = ?,`relationId` = ?,`relationName` = ? WHERE `familyMemberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyFamilyListResponseBean value) {
        // Positions 1 to 19 are bound in the same column order as the two insert helpers.
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFamilyMemberId());
        }
        if (value.getPatientAppUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientAppUserId());
        }
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateOfBirth());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        // isSelected is again stored as 1 or 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getPreferredLanguageId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPreferredLanguageId());
        }
        if (value.getRequestedRole() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestedRole());
        }
        if (value.getVolunteerForBloodDonation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVolunteerForBloodDonation());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmailId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocation());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileNumber());
        }
        if (value.getS3FamilyMemberPhotoPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getS3FamilyMemberPhotoPath());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBloodGroup());
        }
        // active is again stored as NULL, 1 or 0.
        final Integer _tmp_1;
        if (value.getActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        // The relation object is again flattened into positions 18 and 19.
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo = value.getRelationInfo();
        if (_tmpRelationInfo != null) {
          if (_tmpRelationInfo.getRelationId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRelationInfo.getRelationId());
          }
          if (_tmpRelationInfo.getRelationName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRelationInfo.getRelationName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Position 20 is the WHERE familyMemberId value; it is read from the same getter as
        // position 1, so the update always targets the row that has the bean's current id. A null
        // id matches no row.
        if (value.getFamilyMemberId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFamilyMemberId());
        }
      }
    };
    // Shared statement for clearing the table; acquiring it reuses one compiled statement across
    // calls instead of compiling it each time.
    this.__preparedStmtOfDeleteall = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM family_member";
        return _query;
      }
    };
  }

  // Writes a whole list in one transaction with replace-on-conflict, so existing ids are
  // overwritten. If any row fails, no row from the list is kept. An empty list opens and commits a
  // transaction that writes nothing.
  @Override
  public void insertAll(final List<MyFamilyListResponseBean> familyMembers) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its compiled insert once per element, binding each bean in turn.
      __insertionAdapterOfMyFamilyListResponseBean.insert(familyMembers);
      // The transaction is marked successful only after every insert has returned; if an insert
      // throws, this line is skipped and endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, so the transaction is committed or rolled back even when an
      // exception is on its way out.
      __db.endTransaction();
    }
  }

  // Inserts one bean with abort-on-conflict, so an id that already exists raises an error instead
  // of replacing the stored row. The transaction then rolls back.
  @Override
  public void insert(final MyFamilyListResponseBean familyMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the abort helper; insertAll uses the replace helper, so the two insert methods handle
      // an existing id in opposite ways.
      __insertionAdapterOfMyFamilyListResponseBean_1.insert(familyMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose familyMemberId matches the bean's id. The count returned by handle is
  // discarded, so a bean with no stored row completes silently.
  @Override
  public void delete(final MyFamilyListResponseBean familyMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean's id and runs the DELETE inside the transaction opened above.
      __deletionAdapterOfMyFamilyListResponseBean.handle(familyMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row whose familyMemberId matches the bean. If no row matches,
  // nothing changes and no error is raised, because the affected-row count returned by handle is
  // discarded.
  @Override
  public void update(final MyFamilyListResponseBean familyMember) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 20 placeholders from the bean and runs the UPDATE OR ABORT.
      __updateAdapterOfMyFamilyListResponseBean.handle(familyMember);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the whole table in a transaction using the shared prepared statement.
  @Override
  public void deleteall() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and it is released only in the
    // finally block below, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteall.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE; it returns the number of removed rows, which is
      // discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the shared statement is handed back only once this
      // call has finished with it.
      __preparedStmtOfDeleteall.release(_stmt);
    }
  }

  // Reads every row of the table into a new list of beans, in the order SQLite returns them. An
  // empty table gives an empty list, not null.
  @Override
  public List<MyFamilyListResponseBean> getAllFamilyMembers() {
    final String _sql = "SELECT * FROM family_member";
    // Acquires a pooled query object with zero arguments, since this SQL has no placeholders; it
    // is given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on the database and returns a cursor over the results. The
    // cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name, before the row loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without any of these 19 columns fails here instead of
      // producing half-filled beans.
      final int _cursorIndexOfFamilyMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyMemberId");
      final int _cursorIndexOfPatientAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientAppUserId");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPreferredLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredLanguageId");
      final int _cursorIndexOfRequestedRole = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedRole");
      final int _cursorIndexOfVolunteerForBloodDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteerForBloodDonation");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfS3FamilyMemberPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3FamilyMemberPhotoPath");
      final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relationName");
      // The list is sized from the row count so it does not grow while rows are added.
      final List<MyFamilyListResponseBean> _result = new ArrayList<MyFamilyListResponseBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo;
        // The relation object is null only when both relationId and relationName are NULL. For
        // example, a row with relationId set and relationName NULL gets a RelationInfo with a name
        // of null. This mirrors the write side, where a null relation object stored two NULLs.
        if (_cursor.isNull(_cursorIndexOfRelationId) && _cursor.isNull(_cursorIndexOfRelationName)) {
          _tmpRelationInfo = null;
        } else {
          _tmpRelationInfo = new MyFamilyListResponseBean.RelationInfo();
          final String _tmpRelationId;
          if (_cursor.isNull(_cursorIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
          }
          _tmpRelationInfo.setRelationId(_tmpRelationId);
          final String _tmpRelationName;
          if (_cursor.isNull(_cursorIndexOfRelationName)) {
            _tmpRelationName = null;
          } else {
            _tmpRelationName = _cursor.getString(_cursorIndexOfRelationName);
          }
          _tmpRelationInfo.setRelationName(_tmpRelationName);
        }
        // A new bean is made per row and filled field by field through its setters.
        final MyFamilyListResponseBean _item = new MyFamilyListResponseBean();
        final String _tmpFamilyMemberId;
        // Each String column reads as null when the cell is SQL NULL, and as its text otherwise.
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getString(_cursorIndexOfFamilyMemberId);
        }
        _item.setFamilyMemberId(_tmpFamilyMemberId);
        final String _tmpPatientAppUserId;
        if (_cursor.isNull(_cursorIndexOfPatientAppUserId)) {
          _tmpPatientAppUserId = null;
        } else {
          _tmpPatientAppUserId = _cursor.getString(_cursorIndexOfPatientAppUserId);
        }
        _item.setPatientAppUserId(_tmpPatientAppUserId);
        final String _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        }
        _item.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final boolean _tmpIsSelected;
        final int _tmp;
        // isSelected is read as an integer, and any value other than 0 counts as true, so 1 or 5
        // both become true. A NULL cell reads as 0 on Android's cursor, and so as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final String _tmpPreferredLanguageId;
        if (_cursor.isNull(_cursorIndexOfPreferredLanguageId)) {
          _tmpPreferredLanguageId = null;
        } else {
          _tmpPreferredLanguageId = _cursor.getString(_cursorIndexOfPreferredLanguageId);
        }
        _item.setPreferredLanguageId(_tmpPreferredLanguageId);
        final String _tmpRequestedRole;
        if (_cursor.isNull(_cursorIndexOfRequestedRole)) {
          _tmpRequestedRole = null;
        } else {
          _tmpRequestedRole = _cursor.getString(_cursorIndexOfRequestedRole);
        }
        _item.setRequestedRole(_tmpRequestedRole);
        final String _tmpVolunteerForBloodDonation;
        if (_cursor.isNull(_cursorIndexOfVolunteerForBloodDonation)) {
          _tmpVolunteerForBloodDonation = null;
        } else {
          _tmpVolunteerForBloodDonation = _cursor.getString(_cursorIndexOfVolunteerForBloodDonation);
        }
        _item.setVolunteerForBloodDonation(_tmpVolunteerForBloodDonation);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _item.setEmailId(_tmpEmailId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _item.setMobileNumber(_tmpMobileNumber);
        final String _tmpS3FamilyMemberPhotoPath;
        if (_cursor.isNull(_cursorIndexOfS3FamilyMemberPhotoPath)) {
          _tmpS3FamilyMemberPhotoPath = null;
        } else {
          _tmpS3FamilyMemberPhotoPath = _cursor.getString(_cursorIndexOfS3FamilyMemberPhotoPath);
        }
        _item.setS3FamilyMemberPhotoPath(_tmpS3FamilyMemberPhotoPath);
        final String _tmpBloodGroup;
        if (_cursor.isNull(_cursorIndexOfBloodGroup)) {
          _tmpBloodGroup = null;
        } else {
          _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
        }
        _item.setBloodGroup(_tmpBloodGroup);
        // active keeps three states on read: NULL becomes a null Boolean, 0 becomes false, and any
        // other integer becomes true.
        final Boolean _tmpActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        }
        if (_tmp_1 == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp_1 != 0;
        }
        _item.setActive(_tmpActive);
        // The relation object, built at the top of the loop, is attached last.
        _item.setRelationInfo(_tmpRelationInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool whether the mapping
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose familyMemberId equals id, mapped to a bean, or null when no row
  // matches.
  @Override
  public MyFamilyListResponseBean getFamilyMemberById(final String id) {
    final String _sql = "SELECT * FROM family_member WHERE familyMemberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and `= NULL` never matches, so a null id always gives a null
    // result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs after the id is bound; the column lookup below follows the same steps as
    // getAllFamilyMembers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFamilyMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyMemberId");
      final int _cursorIndexOfPatientAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientAppUserId");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPreferredLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredLanguageId");
      final int _cursorIndexOfRequestedRole = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedRole");
      final int _cursorIndexOfVolunteerForBloodDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteerForBloodDonation");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfS3FamilyMemberPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3FamilyMemberPhotoPath");
      final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relationName");
      final MyFamilyListResponseBean _result;
      // Only the first row is read. Any further rows with the same id would be ignored, though the
      // replace and abort inserts and the id-based update all key rows on this id.
      if (_cursor.moveToFirst()) {
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo;
        // Same rule as in the list query: the relation is null only when both of its columns are
        // NULL.
        if (_cursor.isNull(_cursorIndexOfRelationId) && _cursor.isNull(_cursorIndexOfRelationName)) {
          _tmpRelationInfo = null;
        } else {
          _tmpRelationInfo = new MyFamilyListResponseBean.RelationInfo();
          final String _tmpRelationId;
          if (_cursor.isNull(_cursorIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
          }
          _tmpRelationInfo.setRelationId(_tmpRelationId);
          final String _tmpRelationName;
          if (_cursor.isNull(_cursorIndexOfRelationName)) {
            _tmpRelationName = null;
          } else {
            _tmpRelationName = _cursor.getString(_cursorIndexOfRelationName);
          }
          _tmpRelationInfo.setRelationName(_tmpRelationName);
        }
        _result = new MyFamilyListResponseBean();
        final String _tmpFamilyMemberId;
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getString(_cursorIndexOfFamilyMemberId);
        }
        _result.setFamilyMemberId(_tmpFamilyMemberId);
        final String _tmpPatientAppUserId;
        if (_cursor.isNull(_cursorIndexOfPatientAppUserId)) {
          _tmpPatientAppUserId = null;
        } else {
          _tmpPatientAppUserId = _cursor.getString(_cursorIndexOfPatientAppUserId);
        }
        _result.setPatientAppUserId(_tmpPatientAppUserId);
        final String _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        }
        _result.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final boolean _tmpIsSelected;
        final int _tmp;
        // Same isSelected rule: nonzero is true, and 0 or NULL is false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
        final String _tmpPreferredLanguageId;
        if (_cursor.isNull(_cursorIndexOfPreferredLanguageId)) {
          _tmpPreferredLanguageId = null;
        } else {
          _tmpPreferredLanguageId = _cursor.getString(_cursorIndexOfPreferredLanguageId);
        }
        _result.setPreferredLanguageId(_tmpPreferredLanguageId);
        final String _tmpRequestedRole;
        if (_cursor.isNull(_cursorIndexOfRequestedRole)) {
          _tmpRequestedRole = null;
        } else {
          _tmpRequestedRole = _cursor.getString(_cursorIndexOfRequestedRole);
        }
        _result.setRequestedRole(_tmpRequestedRole);
        final String _tmpVolunteerForBloodDonation;
        if (_cursor.isNull(_cursorIndexOfVolunteerForBloodDonation)) {
          _tmpVolunteerForBloodDonation = null;
        } else {
          _tmpVolunteerForBloodDonation = _cursor.getString(_cursorIndexOfVolunteerForBloodDonation);
        }
        _result.setVolunteerForBloodDonation(_tmpVolunteerForBloodDonation);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _result.setMobileNumber(_tmpMobileNumber);
        final String _tmpS3FamilyMemberPhotoPath;
        if (_cursor.isNull(_cursorIndexOfS3FamilyMemberPhotoPath)) {
          _tmpS3FamilyMemberPhotoPath = null;
        } else {
          _tmpS3FamilyMemberPhotoPath = _cursor.getString(_cursorIndexOfS3FamilyMemberPhotoPath);
        }
        _result.setS3FamilyMemberPhotoPath(_tmpS3FamilyMemberPhotoPath);
        final String _tmpBloodGroup;
        if (_cursor.isNull(_cursorIndexOfBloodGroup)) {
          _tmpBloodGroup = null;
        } else {
          _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
        }
        _result.setBloodGroup(_tmpBloodGroup);
        // Same three-state read of active.
        final Boolean _tmpActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        }
        if (_tmp_1 == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp_1 != 0;
        }
        _result.setActive(_tmpActive);
        _result.setRelationInfo(_tmpRelationInfo);
      } else {
        // No matching row leaves the result null, and that null is returned to the caller.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL, with the same binding and mapping, as getFamilyMemberById, so for any id
  // both methods return equal results: the first row whose familyMemberId equals id, or null.
  @Override
  public MyFamilyListResponseBean getSelf(final String id) {
    final String _sql = "SELECT * FROM family_member WHERE familyMemberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL and so matches no row, giving null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFamilyMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "familyMemberId");
      final int _cursorIndexOfPatientAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientAppUserId");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfPreferredLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredLanguageId");
      final int _cursorIndexOfRequestedRole = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedRole");
      final int _cursorIndexOfVolunteerForBloodDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "volunteerForBloodDonation");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfS3FamilyMemberPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3FamilyMemberPhotoPath");
      final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfRelationName = CursorUtil.getColumnIndexOrThrow(_cursor, "relationName");
      final MyFamilyListResponseBean _result;
      // Only the first matching row is mapped; no match returns null, as set further down.
      if (_cursor.moveToFirst()) {
        final MyFamilyListResponseBean.RelationInfo _tmpRelationInfo;
        if (_cursor.isNull(_cursorIndexOfRelationId) && _cursor.isNull(_cursorIndexOfRelationName)) {
          _tmpRelationInfo = null;
        } else {
          _tmpRelationInfo = new MyFamilyListResponseBean.RelationInfo();
          final String _tmpRelationId;
          if (_cursor.isNull(_cursorIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
          }
          _tmpRelationInfo.setRelationId(_tmpRelationId);
          final String _tmpRelationName;
          if (_cursor.isNull(_cursorIndexOfRelationName)) {
            _tmpRelationName = null;
          } else {
            _tmpRelationName = _cursor.getString(_cursorIndexOfRelationName);
          }
          _tmpRelationInfo.setRelationName(_tmpRelationName);
        }
        _result = new MyFamilyListResponseBean();
        final String _tmpFamilyMemberId;
        if (_cursor.isNull(_cursorIndexOfFamilyMemberId)) {
          _tmpFamilyMemberId = null;
        } else {
          _tmpFamilyMemberId = _cursor.getString(_cursorIndexOfFamilyMemberId);
        }
        _result.setFamilyMemberId(_tmpFamilyMemberId);
        final String _tmpPatientAppUserId;
        if (_cursor.isNull(_cursorIndexOfPatientAppUserId)) {
          _tmpPatientAppUserId = null;
        } else {
          _tmpPatientAppUserId = _cursor.getString(_cursorIndexOfPatientAppUserId);
        }
        _result.setPatientAppUserId(_tmpPatientAppUserId);
        final String _tmpDateOfBirth;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmpDateOfBirth = null;
        } else {
          _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        }
        _result.setDateOfBirth(_tmpDateOfBirth);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
        final String _tmpPreferredLanguageId;
        if (_cursor.isNull(_cursorIndexOfPreferredLanguageId)) {
          _tmpPreferredLanguageId = null;
        } else {
          _tmpPreferredLanguageId = _cursor.getString(_cursorIndexOfPreferredLanguageId);
        }
        _result.setPreferredLanguageId(_tmpPreferredLanguageId);
        final String _tmpRequestedRole;
        if (_cursor.isNull(_cursorIndexOfRequestedRole)) {
          _tmpRequestedRole = null;
        } else {
          _tmpRequestedRole = _cursor.getString(_cursorIndexOfRequestedRole);
        }
        _result.setRequestedRole(_tmpRequestedRole);
        final String _tmpVolunteerForBloodDonation;
        if (_cursor.isNull(_cursorIndexOfVolunteerForBloodDonation)) {
          _tmpVolunteerForBloodDonation = null;
        } else {
          _tmpVolunteerForBloodDonation = _cursor.getString(_cursorIndexOfVolunteerForBloodDonation);
        }
        _result.setVolunteerForBloodDonation(_tmpVolunteerForBloodDonation);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        _result.setMobileNumber(_tmpMobileNumber);
        final String _tmpS3FamilyMemberPhotoPath;
        if (_cursor.isNull(_cursorIndexOfS3FamilyMemberPhotoPath)) {
          _tmpS3FamilyMemberPhotoPath = null;
        } else {
          _tmpS3FamilyMemberPhotoPath = _cursor.getString(_cursorIndexOfS3FamilyMemberPhotoPath);
        }
        _result.setS3FamilyMemberPhotoPath(_tmpS3FamilyMemberPhotoPath);
        final String _tmpBloodGroup;
        if (_cursor.isNull(_cursorIndexOfBloodGroup)) {
          _tmpBloodGroup = null;
        } else {
          _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
        }
        _result.setBloodGroup(_tmpBloodGroup);
        // active is again read as null, true or false.
        final Boolean _tmpActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        }
        if (_tmp_1 == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp_1 != 0;
        }
        _result.setActive(_tmpActive);
        _result.setRelationInfo(_tmpRelationInfo);
      } else {
        // No matching row returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the type converter classes this DAO depends on; the list is empty because every column
  // maps to a String, an int or an Integer without any converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
