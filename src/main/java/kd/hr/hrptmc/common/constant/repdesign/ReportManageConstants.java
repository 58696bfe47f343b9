package kd.hr.hrptmc.common.constant.repdesign;

/**
 * Constants of report design.
 */
public interface ReportManageConstants {
}
