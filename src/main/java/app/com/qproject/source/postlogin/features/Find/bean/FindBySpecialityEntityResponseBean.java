/*
 * Describes one entity found in a speciality search, including its name, location, doctor and
 * speciality counts, 24x7 flag, type and accolades. Its two nested Serializable types hold the
 * type and each accolade.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindBySpecialityEntityResponseBean implements Serializable {
    private String entityId;
    private String name;
    private String area;
    private String city;
    private String countOfAssociatedDoctors;
    private String countOfEntitySpecialities;
    private boolean open24By7;
    private EntityType entityType;
    private ArrayList<EntityAccolades> entityAccoladeSet;

    /**
     * Being non-static, an EntityType instance needs an enclosing bean to exist and serializes
     * that bean along with itself.
     */
    public class EntityType implements Serializable {
        private String entityTypeId;
        private String type;

        public String getEntityTypeId() {
            return entityTypeId;
        }

        public void setEntityTypeId(String entityTypeId) {
            this.entityTypeId = entityTypeId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One accolade entry in entityAccoladeSet. Like EntityType, it holds a reference to its
     * enclosing bean and needs one in order to be created.
     */
    public class EntityAccolades implements Serializable {
        private String entityAccoladeId;
        private String name;
        private String note;

        public String getEntityAccoladeId() {
            return entityAccoladeId;
        }

        public void setEntityAccoladeId(String entityAccoladeId) {
            this.entityAccoladeId = entityAccoladeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
