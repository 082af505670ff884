package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data holder for one entity in find results. Every field stays null, 0 or false until its setter
 * runs, and no constructor sets defaults.
 */
@SuppressWarnings("unused")
public class FindEntityResponseBean implements Serializable {

    private String area;
    private String city;
    private String entityId;
    private String name;
    private boolean open24By7;
    /**
     * Counts are plain ints, so an absent count reads as 0 and looks the same as a real zero.
     */
    private int countOfAssociatedDoctors;
    private int countOfEntitySpecialities;
    /**
     * Null until set, so callers must check for null as well as for an empty list before
     * iterating.
     */
    private ArrayList<EntityAccolades> entityAccoladeSet;
    private EntityType entityType;
    private String faceUrl;

    /**
     * @return The area
     */
    public String getArea() {
        return area;
    }

    /**
     * @param area The area
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The entityId
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * @param entityId The entityId
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The open24By7
     */
    public boolean isOpen24By7() {
        return open24By7;
    }

    /**
     * @param open24By7 The open24By7
     */
    public void setOpen24By7(boolean open24By7) {
        this.open24By7 = open24By7;
    }

    /**
     * @return The countOfAssociatedDoctors
     */
    public int getCountOfAssociatedDoctors() {
        return countOfAssociatedDoctors;
    }

    /**
     * @param countOfAssociatedDoctors The countOfAssociatedDoctors
     */
    public void setCountOfAssociatedDoctors(int countOfAssociatedDoctors) {
        this.countOfAssociatedDoctors = countOfAssociatedDoctors;
    }

    /**
     * @return The countOfEntitySpecialities
     */
    public int getCountOfEntitySpecialities() {
        return countOfEntitySpecialities;
    }

    /**
     * @param countOfEntitySpecialities The countOfEntitySpecialities
     */
    public void setCountOfEntitySpecialities(int countOfEntitySpecialities) {
        this.countOfEntitySpecialities = countOfEntitySpecialities;
    }

    /**
     * @return The entityAccoladeSet
     */
    public ArrayList<EntityAccolades> getEntityAccoladeSet() {
        return entityAccoladeSet;
    }

    /**
     * @param entityAccoladeSet The entityAccoladeSet
     */
    public void setEntityAccoladeSet(ArrayList<EntityAccolades> entityAccoladeSet) {
        this.entityAccoladeSet = entityAccoladeSet;
    }
    /**
     * @return The entityType
     */
    public EntityType getEntityType() {
        return entityType;
    }

    /**
     * @param entityType The entityType
     */
    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    /**
     * The accessors use the name faceImageUrl but the field is faceUrl. Field-based tools see
     * faceUrl, while getter/setter-based tools see faceImageUrl, and renaming either side splits
     * them further.
     */
    public void setFaceImageUrl(String faceUrl)
    {
        this.faceUrl = faceUrl;

    }

    public String getFaceImageUrl()
    {
        return this.faceUrl;

    }

    /**
     * Non-static inner class. Each instance holds a hidden reference to an enclosing
     * FindEntityResponseBean and is built with outer.new EntityAccolades(). Java serialization
     * writes that enclosing instance along with it.
     */
    public class EntityAccolades implements Serializable
{

    private String entityAccoladeId;
    private String name;
    private String note;

    /**
     * @return The entityAccoladeId
     */
    public String getEntityAccoladeId() {
        return entityAccoladeId;
    }

    /**
     * @param entityAccoladeId The entityAccoladeId
     */
    public void setEntityAccoladeId(String entityAccoladeId) {
        this.entityAccoladeId = entityAccoladeId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The note
     */
    public String getNote() {
        return note;
    }

    /**
     * @param note The note
     */
    public void setNote(String note) {
        this.note = note;
    }

}
    /**
     * Also a non-static inner class, with the same enclosing-instance rules as EntityAccolades.
     */
    public class EntityType implements Serializable
    {

        private String entityTypeId;
        private String type;

        /**
         * @return The entityTypeId
         */
        public String getEntityTypeId() {
            return entityTypeId;
        }

        /**
         * @param entityTypeId The entityTypeId
         */
        public void setEntityTypeId(String entityTypeId) {
            this.entityTypeId = entityTypeId;
        }

        /**
         * @return The type
         */
        public String getType() {
            return type;
        }

        /**
         * @param type The type
         */
        public void setType(String type) {
            this.type = type;
        }

    }
}
