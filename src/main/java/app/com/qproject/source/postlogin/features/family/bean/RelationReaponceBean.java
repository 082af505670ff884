/*
 * Holds one relation's display name and id as plain strings; it is Serializable, so it can be
 * placed in a Bundle or Intent.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

public class RelationReaponceBean implements Serializable {

    private String relationName;
    private String relationId;

    public String getRelationName() {
        return relationName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
