/*
 * Five plain banner events, carrying no data or behaviour.
 */
package model;

/**
 * What happened to a banner, reported by its listener to the controller's banner listener.
 */
public enum BannerStatus {
    LOADED,
    FAILED_TO_LOAD,
    OPENED,
    CLICKED,
    CLOSED
}
