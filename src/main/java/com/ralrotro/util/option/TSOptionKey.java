package com.ralrotro.util.option;

/**
 * The key of the scope that option values are held in. A
 * <code>null</code> key is the global scope.
 */
public class TSOptionKey {
}
