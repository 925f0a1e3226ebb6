/*
 * Two constants that select how the player presents each frame.
 */
package com.velravik.video.sdk.player;

/**
 * How the player shows video: NORMAL draws the picture as it is, any other mode shows it through
 * the fisheye renderer.
 */
public enum ShowMode {
	NORMAL,
	FISHEYE
}
