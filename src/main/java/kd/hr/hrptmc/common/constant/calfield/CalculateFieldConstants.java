package kd.hr.hrptmc.common.constant.calfield;

/**
 * Constants of calculated fields.
 */
public interface CalculateFieldConstants {
}
