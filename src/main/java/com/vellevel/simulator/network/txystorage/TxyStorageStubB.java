/*
 * Declares an empty final class with no fields or methods.
 */
package com.vellevel.simulator.network.txystorage;

public final class TxyStorageStubB {

}
