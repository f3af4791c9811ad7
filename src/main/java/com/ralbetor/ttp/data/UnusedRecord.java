/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralbetor.ttp.data;

public final class UnusedRecord
{
}
