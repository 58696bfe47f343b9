package kd.hr.hrptmc.formplugin.web.repdesign.filter;

import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * The plug-in of the filter-setting page; it listens to the F7 selections of its filter controls.
 */
public class FilterSettingEdit extends AbstractFormPlugin implements BeforeF7SelectListener {
}
