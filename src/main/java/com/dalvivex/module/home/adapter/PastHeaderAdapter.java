/*
 * Declares PastHeaderAdapter, a class with no fields, methods or declared supertype.
 */
package com.dalvivex.module.home.adapter;

public class PastHeaderAdapter {
}
