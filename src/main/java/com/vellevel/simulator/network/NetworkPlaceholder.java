/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.vellevel.simulator.network;

public final class NetworkPlaceholder {
}
