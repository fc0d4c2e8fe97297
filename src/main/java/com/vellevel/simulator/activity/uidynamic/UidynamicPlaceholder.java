/*
 * An empty final class with no members and no behaviour.
 */
package com.vellevel.simulator.activity.uidynamic;

public final class UidynamicPlaceholder {
}
