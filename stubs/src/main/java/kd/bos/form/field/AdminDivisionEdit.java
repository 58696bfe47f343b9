/* Stand-in for the platform's administrative division field editor. */
package kd.bos.form.field;

public class AdminDivisionEdit extends FieldEdit {
}
