/*
 * Declares an empty public class with no fields or methods.
 */
package com.lantevio.ezinq;

public class DataBindingTriggerClass {

}
