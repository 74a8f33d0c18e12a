/*
 * A public class in the factory package that declares no fields or methods.
 */
package com.dalvivex.module.home.factory;

public class SearchResultFactory {

}
