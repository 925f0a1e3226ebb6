/*
 * Builds one SmartSwitchState per switch number, from 1 up to switchNum, reading each switch's
 * state from the bit field spread over the given ints.
 */
package com.velravik.video.sdk.platform.device.smartswitch.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchState;

import java.util.ArrayList;
import java.util.List;

/**
 * Switch states decoded from ints read as one bit field, 32 bits per int, lowest bit first: bit n
 * is the state of switch n (1 open, 0 closed), as for the smart socket. Switches beyond the bits
 * received are left out.
 */
public class ObtainSmartSwitchStateResult extends PlatformResult {

	private List<SmartSwitchState> mCurrentSwitchStateList = new ArrayList<SmartSwitchState>();

	public ObtainSmartSwitchStateResult(int requestId, List<Integer> ints, int switchNum) {
		super();
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.obtainSmartSwitchState;
		int bits = ints == null ? 0 : ints.size() * 32;
		// Because n starts at 1, bit 0 of the first int is never read, and the test n < bits caps
		// the numbers, so one int gives at most switches 1 to 31.
		for (int n = 1; n <= switchNum && n < bits; n++) {
			Integer value = ints.get(n / 32);
			// A null entry counts as 0. With value 5 (binary 101), switch 1 reads 0 and switch 2
			// reads 1.
			int bit = value == null ? 0 : (value >>> (n % 32)) & 1;
			SmartSwitchState item = new SmartSwitchState();
			item.setNum(n);
			item.setState(SmartSwitchState.SwitchState.getSwitchState(bit));
			mCurrentSwitchStateList.add(item);
		}
	}

	public List<SmartSwitchState> getCurrentSwitchStateList() {
		return mCurrentSwitchStateList;
	}
}
