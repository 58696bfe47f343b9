package kd.hr.hrptmc.business.repdesign.info;

import java.util.HashMap;

/**
 * A TopN rule of a column, kept as the client sends it.
 */
public class TopNInfo extends HashMap<String, Object> {
}
