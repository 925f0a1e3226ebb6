/*
 * Controls a multi-way switch attached to a hub. initSwitches fetches this device's command info.
 * Storing that info parses a switch product config and from it sets the switch count.
 * obtainSwitchState refuses to run until that count and the command info are present. The control
 * methods send a state code and a switch number to the hub. Both the query and control replies are
 * decoded against the switch count into a list of per-switch states, which is cached before the
 * caller's handler is told.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartswitch.result.ObtainSmartSwitchStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.PlatfromArgUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartSwitch extends HubDevice {
	private static final long serialVersionUID = 1L+1;

	// 多路开关个数
	private int mSwitchNum = -1;
	
	/**
	 * Last decoded per-switch states from a query or control reply; null until one of them
	 * succeeds.
	 */
	private List<SmartSwitchState> listItem;

	/**
	 * 获得开关的状态
	 */
	public boolean obtainSwitchState(int requestId, PlatformResultHandler handler) {
		// Returning false here means no request is sent and the handler is never called.
		if (!checkState()) {
			return false;
		}
		// Queries report data by hub id with the obtain-state command.
		Session.getSession().getDeviceReportDataV4(requestId, getHubId(), SupportControlCmd.OBTAIN_SWITCH_STATE.getCmd(),
				new SmartSwitchHandler(handler) {
					@Override
					public void onSuccess(PlatformResult result) {
						// Casts the result, relying on the session to deliver report-data results
						// to this callback.
						List<Integer> intList = ((GetDeviceReportDataResult) result).getIntDatas();
						ObtainSmartSwitchStateResult obtainSwitchesResult = new ObtainSmartSwitchStateResult(requestId,intList,mSwitchNum);
						// The cache is updated before the handler runs, so getListItem already
						// shows the new states inside the callback.
						listItem = obtainSwitchesResult.getCurrentSwitchStateList();
						if (handler != null) {
							handler.onSuccess(obtainSwitchesResult);
						}
					}
				});
		return true;

	}
	
	public boolean isInit() {
		// Stricter than checkState because it also needs productConfig. setSwitchNum alone can
		// make checkState pass while this still fails.
		if(mSwitchNum != -1 && deviceCmdInfo != null && productConfig != null) {
			return true;
		}
		return false;
	}

	/**
	 * 多路开关
	 */
	private boolean onSwitchesOnOff(int requestId, PlatformResultHandler handler,ArrayList<Integer> intArgs) {
		// Sends the argument list to the sub-device. The reply's int arguments are decoded the
		// same way as a state query.
		Session.getSession().iotRunCmdV4(requestId, getHubId(), SupportControlCmd.CONTROL_SWITCH_STATE.getCmd(), getSubId(),
				intArgs,null,null,null, new SmartSwitchHandler(handler) {
					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult res = (IotRunCmdResult) result;
						List<Integer> intArgs = res.getIntArgs();
						ObtainSmartSwitchStateResult obtainSwitchesResult = new ObtainSmartSwitchStateResult(requestId,intArgs,mSwitchNum);
						listItem = obtainSwitchesResult.getCurrentSwitchStateList();
						if (handler != null) {
							handler.onSuccess(obtainSwitchesResult);
						}
					}
				});
		// Returns true once the request is handed to the session, whatever the outcome.
		return true;
	}

	/**
	 * 单路开关
	 */
	public boolean contrlSwitchItemOnOff(int requestId, SmartSwitchState item, PlatformResultHandler handler) {
		// A null item is reported through onOtherFailure as a parameter error, and no command is
		// sent.
		if(item == null) {
			if (handler != null) {
	            handler.onOtherFailure(null,
	            		new HttpClientException(HttpClientException.ClientException.ParameterException));
	        }
			return false;
		}
		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		// Arguments go in the order state code, then switch number; for example, closing switch 2
		// sends [0, 2].
		intArgs.add(item.getState().getInt());
		int itemNo = item.getNum();
		intArgs.add(itemNo);
		onSwitchesOnOff(requestId,handler, intArgs);
		return true;
	}

	/**
	 * 开启关闭全部开关
	 */
	public boolean contrlAllSwitchOnOff(int requestId, boolean isOn, PlatformResultHandler handler) {
		ArrayList<Integer> intArgs = new ArrayList<Integer>();
		intArgs.add(isOn?1:0);
		// Switch number 0 is used here for all switches, so turning everything on sends [1, 0].
		intArgs.add(0);
		onSwitchesOnOff(requestId,handler, intArgs);

		return true;
	}

	/**
	 * Unlike isInit, this does not need productConfig.
	 */
	private boolean checkState() {
		if(mSwitchNum == -1 || deviceCmdInfo == null) {
			return false;
		}

		return true;
	}

	/**
	 * Forwards both failure callbacks to the wrapped handler when it is not null. Each subclass
	 * supplies its own onSuccess.
	 */
	private abstract class SmartSwitchHandler implements PlatformResultHandler {
		private PlatformResultHandler mHandler;

		public SmartSwitchHandler(PlatformResultHandler handler) {
			mHandler = handler;
		}
		@Override
		public void onCommandExecFailure(PlatformResult result, int code) {
			if (mHandler != null) {
				mHandler.onCommandExecFailure(result, code);
			}
		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException httpException) {
			if (mHandler != null) {
				mHandler.onOtherFailure(result, httpException);
			}
		}
	}

	/**
	 *初始化设备的指令，并且得知smartSwitch 有多少个可控路 
	 *注意：必须解析出 deviceCmdInfo 中的产品配置才能拿到mSwitchNum
	 */
	public boolean initSwitches(int requestId, final PlatformResultHandler handler) {
		// Requests command info for this device id only, and the first returned entry is used.
		Session.getSession().getDeviceCmdV4(requestId,
				Arrays.asList(new String[]{deviceId}),
				new SmartSwitchHandler(handler) {
			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceCmdResult res = (GetDeviceCmdResult)result;
				// On a null or empty list the handler still gets onSuccess with the raw result.
				// The switch stays uninitialized, so obtainSwitchState keeps returning false.
				if(res.getDeviceCmds() == null || res.getDeviceCmds().size() == 0) {
					if (handler != null) {
						handler.onSuccess(result);
					}
					return;
				}

				DeviceCmdInfo deviceCmdInfo = res.getDeviceCmds().get(0);
				// Parses the config and sets the switch count before the handler is notified, so
				// the handler can use this switch immediately.
				setDeviceCmdInfo(deviceCmdInfo);
				DanaLog.i("initSwitchesCmd "+deviceCmdInfo.toString());
				if (handler != null) {
					handler.onSuccess(result);
				}

			}
		});

		return true;
	}
	/**
	 * 获取控制按钮点位列表
	 */
	public List<SmartSwitchState> getListItem() {
	    return listItem;
	}
	public void setListItem(List<SmartSwitchState> mListItem) {
	    this.listItem = mListItem;
	}

	
	public int getSwitchNum() {
		return mSwitchNum;
	}
	/**
	 * 设置switch的路数
	 * @param switchNum
	 */
	public void setSwitchNum(int switchNum) {
		// Overwritten by the product config whenever setDeviceCmdInfo runs later.
		this.mSwitchNum = switchNum;
	}
	private DeviceCmdInfo deviceCmdInfo;
	private SmartSwitchProductConfig productConfig;
	public DeviceCmdInfo getDeviceCmdInfo() {
		return deviceCmdInfo;
	}
	/**
	 * 设置设备指令信息并解析其中的产品配置
	 * @param deviceCmdInfo
	 */
	public void setDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		this.deviceCmdInfo = deviceCmdInfo;
		handleDeviceCmdInfo(deviceCmdInfo);
	}
	/**
	 * 从指令信息中取出产品配置
	 * @param deviceCmdInfo
	 */
	private void handleDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		// The switch config is built from the info's product config, so that the switch part of a
		// mixed device gets its own. Without a switch config getSwitchNumber throws.
		PlatfromArgUtil.handleDeviceProductConfigArg(deviceCmdInfo, deviceCmdInfo.getProductConfigJson(), ProductType.SMART_SWITCH);
		// Read back after the util call so it picks up the config that call attached to the info.
		SmartSwitchProductConfig productConfig =(SmartSwitchProductConfig) deviceCmdInfo.getProductConfig();
		setSmartSwitchProductConfig(productConfig);

	}
	/**
	 * 专门的产品配置类
	 * @param productConfig
	 */
	private void setSmartSwitchProductConfig(SmartSwitchProductConfig productConfig) {
		this.productConfig = productConfig;
		// The switch count comes only from the config; a null config throws NullPointerException
		// here after productConfig was already set.
		mSwitchNum = productConfig.getSwitchNumber();
	}

}
