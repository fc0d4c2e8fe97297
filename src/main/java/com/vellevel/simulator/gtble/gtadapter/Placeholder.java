/*
 * An empty final class with no members.
 */
package com.vellevel.simulator.gtble.gtadapter;

public final class Placeholder {
}
