/*
 * Room data-access interface for the family_member table, keyed on familyMemberId. Room generates
 * the implementation from these annotations, and every method is synchronous, so each call runs on
 * the caller's thread.
 */
package app.com.qproject.framework.Database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

import java.util.List;

/**
 * The family_member table: the signed-in user's family list, cached on the device.
 */
@Dao
public interface FamilyMemberDao {

    /**
     * A row whose familyMemberId is already stored is overwritten, so loading the list again
     * refreshes rows instead of failing on duplicate keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyFamilyListResponseBean> familyMembers);

    /**
     * This insert uses Room's default abort strategy, so inserting an existing familyMemberId
     * throws.
     */
    @Insert
    void insert(MyFamilyListResponseBean familyMember);

    @Delete
    void delete(MyFamilyListResponseBean familyMember);

    @Update
    void update(MyFamilyListResponseBean familyMember);

    @Query("DELETE FROM family_member")
    void deleteall();

    @Query("SELECT * FROM family_member")
    List<MyFamilyListResponseBean> getAllFamilyMembers();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM family_member WHERE familyMemberId = :id")
    MyFamilyListResponseBean getFamilyMemberById(String id);

    @Query("SELECT * FROM family_member WHERE familyMemberId = :id")
    MyFamilyListResponseBean getSelf(String id);
}
