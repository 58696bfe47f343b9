/*
 * Adds a list of transposition names, typed as Object, to ReportField's alias, sort and output
 * settings.
 */
package kd.hr.hrptmc.business.repdesign.field;

import java.util.List;

/**
 * A dimension field of a report calculation.
 */
public class LatitudeField extends ReportField {
    /**
     * Null until set; its entries may be of any type.
     */
    private List<Object> transPositionNames;

    public List<Object> getTransPositionNames() {
        return transPositionNames;
    }

    public void setTransPositionNames(List<Object> transPositionNames) {
        this.transPositionNames = transPositionNames;
    }
}
