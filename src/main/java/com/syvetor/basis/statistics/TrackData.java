package com.syvetor.basis.statistics;

/**
 * Base of the tracking beans: their fields marked {@link AutoSensorsField} are the event's properties.
 */
public class TrackData {
}
