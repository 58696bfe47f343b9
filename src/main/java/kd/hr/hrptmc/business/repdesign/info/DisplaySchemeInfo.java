package kd.hr.hrptmc.business.repdesign.info;

/**
 * The display scheme a report uses.
 */
public class DisplaySchemeInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
