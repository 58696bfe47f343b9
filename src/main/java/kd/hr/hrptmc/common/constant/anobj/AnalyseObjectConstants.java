package kd.hr.hrptmc.common.constant.anobj;

/**
 * Constants of analysis objects.
 */
public interface AnalyseObjectConstants {
}
