/* Stand-in for the platform's form show type. */
package kd.bos.form;

public enum ShowType {
    Modal
}
