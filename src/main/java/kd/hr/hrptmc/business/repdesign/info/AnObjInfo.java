package kd.hr.hrptmc.business.repdesign.info;

/**
 * The reference to an analysis object.
 */
public class AnObjInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
