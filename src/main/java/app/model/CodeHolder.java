/*
 * Mutable holder for one public String code, starting as null.
 */
package app.model;

public class CodeHolder {
    public String code;
}
