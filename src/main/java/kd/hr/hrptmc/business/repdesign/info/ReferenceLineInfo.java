package kd.hr.hrptmc.business.repdesign.info;

import java.util.HashMap;

/**
 * A chart reference line, kept as the client sends it.
 */
public class ReferenceLineInfo extends HashMap<String, Object> {
}
