/*
 * Carries the two identifiers sent to the aggregate call, an entity id and a parent booking queue
 * id, both strings that stay null until set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Request bean for the aggregate entity data call
 */

public class AggregateEntityRequestBean implements Serializable {

    private String entityId;
    private String parentBookingQueueId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}
