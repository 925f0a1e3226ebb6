package com.velravik.video.comm.constant;

/**
 * What was done with a doorbell call (DoolBellState).
 */
public enum DoorbellAction {
}
