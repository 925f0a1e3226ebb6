/*
 * Holds one curtain track's number, its state and a state value, with TrackState mapping OPEN,
 * CLOSE and STOP to the codes 1, 2 and 3.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

public class CurtainTrack {

	private int trackNo;
	/**
	 * Kept apart from trackState and set separately; nothing in this class keeps the two in step.
	 */
	private int trackStateValue;
	private TrackState trackState;

	/**
	 * Description:路节状态枚举
	 */
	public enum TrackState {
		OPEN(1), CLOSE(2), STOP(3);

		private int state;

		private TrackState(int state) {
			this.state = state;
		}

		public int getState() {
			return state;
		}

		/**
		 * Codes other than 1, 2 or 3 return null.
		 */
		public static TrackState getTrackState(int state) {
			if (OPEN.state == state) {
				return OPEN;
			} else if (CLOSE.state == state) {
				return CLOSE;
			} else if (STOP.state == state) {
				return STOP;
			}
			return null;
		}
	}

	public void setTrackNo(int no) {
		trackNo = no;
	}

	public int getTrackNo() {
		return trackNo;
	}

	public void setTrackStateValue(int stateValue) {
		this.trackStateValue = stateValue;
	}

	public int getTrackStateValue() {
		return trackStateValue;
	}

	public void setTrackState(TrackState state) {
		this.trackState = state;
	}

	public TrackState getTrackState() {
		return trackState;
	}
}
