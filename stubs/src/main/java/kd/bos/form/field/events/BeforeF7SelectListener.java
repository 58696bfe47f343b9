/* Stand-in for the platform's listener called before a base-data selection list opens (nothing fires it here). */
package kd.bos.form.field.events;

public interface BeforeF7SelectListener {
}
