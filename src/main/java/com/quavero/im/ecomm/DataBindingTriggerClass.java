/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavero.im.ecomm;

public class DataBindingTriggerClass {
}
