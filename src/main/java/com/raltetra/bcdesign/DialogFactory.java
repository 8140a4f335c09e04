/*
 * Declares an empty class with no fields or methods.
 */
package com.raltetra.bcdesign;

public class DialogFactory
{
}
