/*
 * Declares an empty public class that has no fields, constructors beyond the default, or methods.
 */
package com.velrenor.linkidea.data.param;

public class ActionReqByTimeParamHelper {
}
