/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.teldavia.colorpaper;

public class DataBindingTriggerClass {
}
