/*
 * Declares no members, so it can serve only as a type marker.
 */
package com.solvetro.doors.scenes;

public interface IFullScreenAds {
}
