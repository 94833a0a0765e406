package com.privirix.launcher;

/**
 * Marks the dock, so that a folder whose icon sits there opens downward.
 */
public interface IHotseat {
}
