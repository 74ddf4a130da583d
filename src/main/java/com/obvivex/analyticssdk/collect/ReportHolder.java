/*
 * Declares an empty class with no fields or methods.
 */
package com.obvivex.analyticssdk.collect;

public class ReportHolder {

}
