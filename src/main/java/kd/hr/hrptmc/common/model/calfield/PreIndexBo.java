package kd.hr.hrptmc.common.model.calfield;

/**
 * A preset index offered to the calculated field page.
 */
public class PreIndexBo {
}
