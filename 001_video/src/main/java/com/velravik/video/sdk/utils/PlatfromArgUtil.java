/*
 * Parses the compact argument strings a device reports into fields of a DeviceCmdInfo or one of
 * its DeviceCmd entries, and checks a value to be sent against what was parsed. handleDeviceCmdArg
 * sets a command's argument type and its int range, double range or enum list.
 * handleDeviceRestrictCmdArg attaches CmdRestrict entries to a command. handleDeviceProductCodeArg
 * and handleDeviceProductConfigArg turn product codes and a JSON config into ProductType values
 * and a product config object. isCtrCmdArgLegal reads the type and range that handleDeviceCmdArg
 * set, so a command must go through that parse before any value can pass; each rejection is
 * reported to PlatformResultHandler.onOtherFailure as well as returned as false.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.CmdType;
import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocktProductConfig;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchProductConfig;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlatfromArgUtil {
    /**
     * Type names in the argument-type string, matched ignoring case by handleDeviceCmdArg; any
     * other name leaves the command unchanged.
     */
    private static final String INT_TYPE = "intrange";
    private static final String DOUBLE_TYPE = "doublerange";
    private static final String ENUM_TYPE = "enum";

    /**
     * 处理设备支持的特殊设置参数，格式如 cmd-argIndex-argValue$val1-val2-...;
     * 说明：cmd 为控制指令，argIndex 为受限参数序号（int型），argValue 为受限参数值，$ 后为支持的参数值
     *
     * @param deviceCmd 指令控制参数
     * @param argValRestrict 设备支持的特殊设置参数
     */
    public static void handleDeviceRestrictCmdArg(DeviceCmdInfo.DeviceCmd deviceCmd, String argValRestrict) {
        if (TextUtils.isEmpty(argValRestrict)) {
            return;
        }
        //argValRestrict = "cmda-argIndexa-argVala$2-4-6-8;cmdb-argIndexb-argValb$3-5-7;"
        // Entries are separated by ';' (or ','); each entry becomes one CmdRestrict, in input
        // order.
        String[] restrictArgs = argValRestrict.split("[;,]");
        if (restrictArgs == null || restrictArgs.length == 0) {
            return;
        }
        // Built in full before being set, so the command's restrict list is replaced in one step
        // at the end.
        List<DeviceCmdInfo.DeviceCmd.CmdRestrict> cmdRestricts = new ArrayList<DeviceCmdInfo.DeviceCmd.CmdRestrict>();
        for (int j = 0; restrictArgs != null && j < restrictArgs.length; j++) {
            //restrictArg = "cmda-argIndexa-argVala$2-4-6-8"
            String restrictArg = restrictArgs[j];
            DanaLog.d("CmdArgCheckUtil", "restrictArg = " + restrictArg);
            // Splits one entry at '$' into the restricted-argument part and the supported-values
            // part. Worked example: "power-1-3$2-4" gives cmd "power", restrict index 1, restrict
            // value 3.0 and supported values [2.0, 4.0].
            String[] argVals = restrictArg.split("\\$");
            if (argVals == null || argVals.length == 0) {
                return;
            }
            //restrictCmdArg = "cmda-argIndexa-argVala"
            String restrictCmdArg = argVals[0];
            DanaLog.d("CmdArgCheckUtil", "restrictCmdArg = " + restrictCmdArg);
            //restrictSupArg = "2-4-6-8"
            String restrictSupArg = argVals[1];
            DanaLog.d("CmdArgCheckUtil", "restrictSupArg = " + restrictSupArg);
            String[] cmdArgs = restrictCmdArg.split("-");
            String[] supArgs = restrictSupArg.split("-");
            // CmdRestrict is an inner class, so it is created through this deviceCmd instance.
            DeviceCmdInfo.DeviceCmd.CmdRestrict restrict = deviceCmd.new CmdRestrict();
            String cmd = cmdArgs[0];
            DanaLog.d("CmdArgCheckUtil", "cmd = " + cmd);
            String argIndex = cmdArgs[1];
            DanaLog.d("CmdArgCheckUtil", "argIndex = " + argIndex);
            String argValue = cmdArgs[2];
            DanaLog.d("CmdArgCheckUtil", "argValue = " + argValue);
            // The command name is resolved as a control command, and the result of
            // SupportControlCmd.getSupportControlCmd is stored as returned.
            restrict.setSupportCmd(SupportControlCmd.getSupportControlCmd(CmdType.CONTROL.getValue(), cmd));
            // The index must be an integer string and the value a decimal; a malformed number
            // throws NumberFormatException out of this method before setCmdRestrict runs, so the
            // command's restrict list stays as it was.
            restrict.setRestrictArgIndex(Integer.parseInt(argIndex));
            restrict.setRestrictArgValue(Double.parseDouble(argValue));
            List<Double> supArgVals = new ArrayList<Double>();
            for (int i = 0; supArgs != null && i < supArgs.length; i++) {
                DanaLog.d("CmdArgCheckUtil", "supArgs[" + i + "] = " + supArgs[i]);
                supArgVals.add(Double.parseDouble(supArgs[i]));
            }
            restrict.setSuportArgValues(supArgVals);
            cmdRestricts.add(restrict);
        }
        deviceCmd.setCmdRestrict(cmdRestricts);
    }

    /**
     * 处理设备支持的控制指令参数。参数类型和参数值均以分号分隔，取第一组都不为空的类型和值。
     * 枚举类型（enum）的具体参数以逗号隔开；范围类型（intrange、doublerange）以逗号隔开，
     * 第一个数字表示最小值，第二个表示最大值，第三个为步长。
     *
     * @param cmdKey 控制指令
     * @param argType 参数类型
     * @param argVal 参数值
     */
    public static void handleDeviceCmdArg(DeviceCmdInfo.DeviceCmd cmdKey, String argType, String argVal) {
        if (TextUtils.isEmpty(argType) || TextUtils.isEmpty(argVal)) {
            return;
        }
        // Types and values are paired by position; String.split drops trailing empty pieces, and
        // the loop stops at the shorter array.
        String[] argTypes = argType.split(";");
        String[] argValues = argVal.split(";");
        String type = null;
        String value = null;
        // Example: type "enum;intrange" with value ";0,100,5" skips index 0 because its value is
        // empty, then takes intrange with "0,100,5".
        for (int i = 0; i < argTypes.length && i < argValues.length; i++) {
            if (!TextUtils.isEmpty(argTypes[i]) && !TextUtils.isEmpty(argValues[i])) {
                type = argTypes[i];
                value = argValues[i];
                break;
            }
        }
        // No position had both a type and a value, so the command keeps whatever type and range it
        // already had.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(value)) {
            return;
        }
        // Range pieces are read in order as min, max and step, so a range needs at least three;
        // further pieces are parsed but not used.
        String[] strVal = value.split(",");
        // Example: "0,100,5" gives min 0, max 100 and step 5, the bounds isCtrCmdArgLegal later
        // checks against.
        if (INT_TYPE.equalsIgnoreCase(type)) {
            List<Long> intVal = new ArrayList<Long>();
            for (String val : strVal) {
                intVal.add(Long.parseLong(val));
            }
            cmdKey.setDeviceCmdArgType(DeviceCmdArgType.INT_RANGE);
            DeviceCmdInfo.DeviceCmd.IntRange range = cmdKey.new IntRange();
            range.setMinVal(intVal.get(0));
            range.setMaxVal(intVal.get(1));
            range.setStepLength(intVal.get(2));
            cmdKey.setIntegerRange(range);
        } else if (DOUBLE_TYPE.equalsIgnoreCase(type)) {
            List<Double> doubleVal = new ArrayList<Double>();
            for (String val : strVal) {
                doubleVal.add(Double.parseDouble(val));
            }
            cmdKey.setDeviceCmdArgType(DeviceCmdArgType.DOUBLE_RANGE);
            DeviceCmdInfo.DeviceCmd.DoubleRange range = cmdKey.new DoubleRange();
            range.setMinVal(doubleVal.get(0));
            range.setMaxVal(doubleVal.get(1));
            range.setStepLength(doubleVal.get(2));
            cmdKey.setDoubleRange(range);
        } else if (ENUM_TYPE.equalsIgnoreCase(type)) {
            List<Integer> enumVal = new ArrayList<Integer>();
            for (String val : strVal) {
                // Enum values must be int strings; they are kept in listed order, duplicates
                // included.
                enumVal.add(Integer.parseInt(val));
            }
            cmdKey.setDeviceCmdArgType(DeviceCmdArgType.ENUM_RANGE);
            DeviceCmdInfo.DeviceCmd.EnumRange range = cmdKey.new EnumRange();
            range.setEnumRangeValue(enumVal);
            cmdKey.setEnumRange(range);
        }
    }

    /**
     * 处理其他异常
     * @param handler
     * @param result
     * @param exception
     */
    public static void handleOtherFailure(PlatformResultHandler handler, PlatformResult result, HttpException exception) {
        // With a null handler the failure goes unreported, but isCtrCmdArgLegal still returns
        // false to its caller.
        if (handler != null) {
            handler.onOtherFailure(result,exception);
        }
    }

    /**
     * 判断设置控制参数是否合法
     *
     * @param superControlCmd 类型
     * @param cmdKey          控制指令参数
     * @param cmdValue        设置的值
     * @param <T>             泛型，可是任意类型
     * @return {@code true} 如果参数合法; {@code false} 如果参数不合法
     */
    public static <T> boolean isCtrCmdArgLegal(SupportControlCmd superControlCmd, DeviceCmdInfo.DeviceCmd cmdKey,
            T cmdValue, PlatformResult result, PlatformResultHandler handler) {
        try {
			// A missing or mismatched command is reported as ParameterException; an out-of-range
			// value and every other failure as OtherException.
			if (superControlCmd == null || cmdKey == null) {
			    handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.ParameterException));
			    return false;
			}
			// The value is checked only against the range of the command it is being sent for.
			if (!superControlCmd.equals(cmdKey.getSupportCmd())) {
			    handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.ParameterException));
			    return false;
			}
			DeviceCmdArgType argType = cmdKey.getDeviceCmdArgType();
			if (DeviceCmdArgType.INT_RANGE.equals(argType)) {
			    // cmdValue must be an Integer for int ranges and enums and a Double for double
			    // ranges; any other type makes the cast throw ClassCastException, which the
			    // generic catch turns into a reported failure.
			    Integer val = (Integer) cmdValue;
			    DeviceCmdInfo.DeviceCmd.IntRange range = cmdKey.getIntegerRange();
			    long minVal = range.getMinVal();
			    long maxVal = range.getMaxVal();
			    long stepVal = range.getStepLength();
			    // Accepts values on the step grid counted from minVal. With min 0, max 100 and
			    // step 5: 35 leaves remainder 0 and passes, 37 leaves 2 and fails, and 105 is
			    // above max. A step of 0 makes the long remainder throw ArithmeticException, which
			    // is caught below.
			    if (val<minVal || val>maxVal || (val-minVal) % stepVal!=0) {
			    	handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
			        return false;
			    }
			    return true;
			} else if (DeviceCmdArgType.DOUBLE_RANGE.equals(argType)) {
			    Double val = (Double) cmdValue;
			    DeviceCmdInfo.DeviceCmd.DoubleRange range = cmdKey.getDoubleRange();
			    double minVal = range.getMinVal();
			    double maxVal = range.getMaxVal();
			    double stepVal = range.getStepLength();
			    // Same grid test using a double remainder, which must come out exactly 0.
			    if (val<minVal || val>maxVal || (val-minVal)%stepVal!=0) {
			    	handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
			        return false;
			    }
			    return true;
			} else if (DeviceCmdArgType.ENUM_RANGE.equals(argType)) {
			    Integer val = (Integer) cmdValue;
			    DeviceCmdInfo.DeviceCmd.EnumRange range = cmdKey.getEnumRange();
			    List<Integer> rangeValue = range.getEnumRangeValue();
			    // Membership uses Integer.equals, so the value must equal one listed entry; a null
			    // list fails.
			    if (rangeValue != null && rangeValue.contains(val)) {
			        return true;
			    }
			    handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
			    return false;
			} else {
			    handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
			    return false;
			}
		} catch (NumberFormatException e) {
			handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
		    return false;
		} catch (Exception e) {
			handleOtherFailure(handler,result,new HttpClientException(HttpClientException.ClientException.OtherException));
		    return false;
		}
    }

    /**
     * 将逗号分隔的产品编码解析为产品类型列表
     */
    public static List<ProductType> handleDeviceProductCodeArg(String classCode){
        // Empty or null input yields an empty list, not null.
        List<ProductType> productTypeList = new ArrayList<ProductType>();
        // An exception stops the loop, but the types found so far are still returned.
        try {
            if(!TextUtils.isEmpty(classCode)){
                for(String str : classCode.split(",")){
                    // Codes are looked up exactly as split, spaces included; codes with no
                    // matching ProductType are skipped.
                    ProductType productType =  ProductType.getProductType(str);
                    if(productType != null){
                        productTypeList.add(productType);
                    }
                }
            }
        } catch (Exception e) {
        }
        return productTypeList;
    }

    /**
     * 分析设备产品配置数据并构建对应配置对象
     *
     * @param config 产品配置字符串
     */
    public static void handleDeviceProductConfigArg(DeviceCmdInfo deviceCmdInfo,String config){
        // The first product type decides which config is built; the config is kept as sent, so
        // that each part of a mixed device can build its own. deviceCmdInfo must be non-null.
        deviceCmdInfo.setProductConfigJson(config);
        List<ProductType> productType = deviceCmdInfo.getProductType();
        // Without any product type only the raw JSON is stored.
        if(productType != null && productType.size() != 0){
            handleDeviceProductConfigArg(deviceCmdInfo, config, productType.get(0));
        }
    }

    /**
     * Builds the config of the given product type from its member of the product config.
     */
    public static void handleDeviceProductConfigArg(DeviceCmdInfo deviceCmdInfo, String config, ProductType prod){
        // The config is a JSON object whose member named by the product type's getType() holds
        // that product's settings. The member is read with optString and parsed again, so it may
        // be a nested object or a JSON string; a missing member gives "" and the parse throws,
        // leaving no product config set. Product types other than these two build nothing.
        if(ProductType.SMART_SOCKET.equals(prod)){
            if(!TextUtils.isEmpty(config)){
                SmartSocktProductConfig productConfig = new SmartSocktProductConfig();
                try {
                    JSONObject obj = new JSONObject(config);
                    String s = obj.optString(ProductType.SMART_SOCKET.getType());
                    JSONObject cfg = new JSONObject(s);
                    // Absent keys fall back to optInt's 0 and optString's empty string.
                    productConfig.setJackNumber(cfg.optInt("jack_number"));
                    productConfig.setUsbNumber(cfg.optInt("usb_number"));
                    productConfig.setJackNamePrefix(cfg.optString("jack_name_prefix"));
                    productConfig.setUsbNamePrefix(cfg.optString("usb_name_prefix"));
                    deviceCmdInfo.setProductConfig(productConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        }else if(ProductType.SMART_SWITCH.equals(prod)){
            if(!TextUtils.isEmpty(config)){
                SmartSwitchProductConfig productConfig = new SmartSwitchProductConfig();
                try {
                    JSONObject obj = new JSONObject(config);
                    String s = obj.optString(ProductType.SMART_SWITCH.getType());
                    JSONObject cfg = new JSONObject(s);
                    productConfig.setSwitchNumber(cfg.optInt("switch_number"));
                    productConfig.setSwitchNamePrefix(cfg.optString("switch_name_prefix"));
                    deviceCmdInfo.setProductConfig(productConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
