/*
 * Describes which control commands a device accepts and the limits on their arguments, together
 * with the device's product types and its device and product configuration. Each DeviceCmd entry
 * names a SupportControlCmd and an argument type, with optional integer, decimal or enumerated
 * value ranges and the restrictions it places on other commands. DeviceCmd and its range and
 * restriction classes are non-static inner classes, so each instance must be created through an
 * enclosing one, for example info.new DeviceCmd() and then cmd.new IntRange(). Serializing any of
 * them also writes out the enclosing objects.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: DeviceCmdInfo
 * @Description: DeviceCmdInfo
 */
public class DeviceCmdInfo implements Serializable{
	

	private static final long serialVersionUID = 5323484298167595129L;
	
	private String deviceId;
	private List<DeviceCmd> deviceCmdList;
	private List<ProductType> productType;
	private ProductConfig productConfig;
	/**
	 * Held only as a plain string, whereas the product config is kept both as a typed
	 * ProductConfig and as the raw productConfigJson.
	 */
	private String deviceConfig;
	/**
	 * The product config as the platform sent it, a member per product type.
	 */
	private String productConfigJson;
	
	/**
	 * 设备json配置
	 */
	public String getDeviceConfig() {
		return deviceConfig;
	}
	public void setDeviceConfig(String deviceConfig) {
		this.deviceConfig = deviceConfig;
	}
	/**
	 * 商品json配置
	 */
	public ProductConfig getProductConfig() {
		return productConfig;
	}
	public void setProductConfig(ProductConfig productConfig) {
		this.productConfig = productConfig;
	}
	/**
	 * The raw text and the typed productConfig are set separately and neither setter updates the
	 * other, so callers must keep the two consistent.
	 */
	public String getProductConfigJson() {
		return productConfigJson;
	}
	public void setProductConfigJson(String productConfigJson) {
		this.productConfigJson = productConfigJson;
	}
	/**
	 * 商品类型
	 */
	public List<ProductType> getProductType() {
		return productType;
	}
	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public List<DeviceCmd> getDeviceCmdList() {
		return deviceCmdList;
	}
	public void setDeviceCmdList(List<DeviceCmd> deviceCmdList) {
		this.deviceCmdList = deviceCmdList;
	}
	
	/**
	 * Each instance keeps a hidden reference to its enclosing DeviceCmdInfo, and that object is
	 * serialized along with the command.
	 */
	public class DeviceCmd implements Serializable{
		
		private static final long serialVersionUID = 2066941839770126653L;
		
		protected List<ProductType> prodectType;	//商品类型
		protected SupportControlCmd supportCmd;	//设备支持json控制的命令字
		protected DeviceCmdArgType deviceCmdArgType;
		/**
		 * Three separate range slots; nothing in this class ties which one is filled to
		 * deviceCmdArgType, so readers should expect the others to be null.
		 */
		protected IntRange integerRange;
		protected DoubleRange doubleRange;
		protected EnumRange enumRange;
		/**
		 * Restrictions this command places on other commands; left out of toString.
		 */
		protected List<CmdRestrict> cmdRestrict;
		
		/**
		 * 获取命令字对其他命令字的约束
		 * @return
		 */
		public List<CmdRestrict> getCmdRestrict() {
			return cmdRestrict;
		}
		public void setCmdRestrict(List<CmdRestrict> cmdRestrict) {
			this.cmdRestrict = cmdRestrict;
		}
		
		/**
		 * 获取参数类型
		 * @return
		 */
		public DeviceCmdArgType getDeviceCmdArgType() {
			return deviceCmdArgType;
		}
		public void setDeviceCmdArgType(DeviceCmdArgType deviceCmdArgType) {
			this.deviceCmdArgType = deviceCmdArgType;
		}
		
		/**
		 * 获取int取值范围
		 * @return
		 */
		public IntRange getIntegerRange() {
			return integerRange;
		}
		public void setIntegerRange(IntRange intRange) {
			this.integerRange = intRange;
		}
		public DoubleRange getDoubleRange() {
			return doubleRange;
		}
		public void setDoubleRange(DoubleRange doubleRange) {
			this.doubleRange = doubleRange;
		}
		public EnumRange getEnumRange() {
			return enumRange;
		}
		public void setEnumRange(EnumRange enumRange) {
			this.enumRange = enumRange;
		}
		/**
		 * Bounds and step held as long; as an inner class it is created from a DeviceCmd instance,
		 * as cmd.new IntRange().
		 */
		public class IntRange implements Serializable{
			private static final long serialVersionUID = -8108715534710538927L;
			
			private long minVal;		//最小值
			private long maxVal;		//最大值
			private long stepLength;	//步长
			
			public long getMinVal() {
				return minVal;
			}
			public void setMinVal(long minVal) {
				this.minVal = minVal;
			}
			public long getMaxVal() {
				return maxVal;
			}
			public void setMaxVal(long maxVal) {
				this.maxVal = maxVal;
			}
			public long getStepLength() {
				return stepLength;
			}
			public void setStepLength(long stepLength) {
				this.stepLength = stepLength;
			}
			@Override
			public String toString() {
				return "IntRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
			}
		}
		
		/**
		 * Same shape as IntRange but with double values, so bounds and step can be fractional.
		 */
		public class DoubleRange implements Serializable{
			private static final long serialVersionUID = -3384217796853342278L;
			
			private double minVal;	//最小值
			private double maxVal;	//最大值
			private double stepLength;	//步长
			
			public double getMinVal() {
				return minVal;
			}
			public void setMinVal(double minVal) {
				this.minVal = minVal;
			}
			public double getMaxVal() {
				return maxVal;
			}
			public void setMaxVal(double maxVal) {
				this.maxVal = maxVal;
			}
			public double getStepLength() {
				return stepLength;
			}
			public void setStepLength(double stepLength) {
				this.stepLength = stepLength;
			}
			@Override
			public String toString() {
				return "DoubleRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
			}
		}
		
		/**
		 * Lists each allowed value instead of giving bounds, and keeps the list the caller passed
		 * as is.
		 */
		public class EnumRange implements Serializable{
			private static final long serialVersionUID = 6337931584866028154L;
			
			private List<Integer> enumRangeValue;  //枚举可能值

			public List<Integer> getEnumRangeValue() {
				return enumRangeValue;
			}
			public void setEnumRangeValue(List<Integer> enumRangeValue) {
				this.enumRangeValue = enumRangeValue;
			}
			@Override
			public String toString() {
				return "EnumRange [enumRangeValue=" + enumRangeValue + "]";
			}
		}
		
		/**
		 * Points at a command and one argument position on it; restrictArgValue is a boxed Double
		 * and can therefore be null, unlike the int index.
		 */
		public class CmdRestrict implements Serializable{
			private static final long serialVersionUID = 9031645325002475854L;
			
			protected SupportControlCmd supportCmd; //需设置约束的协议
			protected int restrictArgIndex;			//约束的参数下标 (参数下标从0开始)
			protected Double restrictArgValue;			//约束的参数值
			protected List<Double> suportArgValues;		//支持的参数取值  为空表示所有取值
			public SupportControlCmd getSupportCmd() {
				return supportCmd;
			}
			public void setSupportCmd(SupportControlCmd supportCmd) {
				this.supportCmd = supportCmd;
			}
			public int getRestrictArgIndex() {
				return restrictArgIndex;
			}
			public void setRestrictArgIndex(int restrictArgIndex) {
				this.restrictArgIndex = restrictArgIndex;
			}
			public Double getRestrictArgValue() {
				return restrictArgValue;
			}
			public void setRestrictArgValue(Double restrictArgValue) {
				this.restrictArgValue = restrictArgValue;
			}
			public List<Double> getSuportArgValues() {
				return suportArgValues;
			}
			public void setSuportArgValues(List<Double> suportArgValues) {
				this.suportArgValues = suportArgValues;
			} 
			
			@Override
			public String toString() {
				return "CmdRestrict [supportCmd=" + supportCmd + ", restrictArgIndex=" + restrictArgIndex
						+ ", restrictArgValue=" + restrictArgValue + ", suportArgValues=" + suportArgValues + "]";
			} 
			
		}
		
		public List<ProductType> getProdectType() {
			return prodectType;
		}
		public void setProdectType(List<ProductType> prodectType) {
			this.prodectType = prodectType;
		}
		public SupportControlCmd getSupportCmd() {
			return supportCmd;
		}
		public void setSupportCmd(SupportControlCmd supportCmd) {
			this.supportCmd = supportCmd;
		}
		@Override
		public String toString() {
			// cmdRestrict is not included in this text.
			return "DeviceCmd [prodectType=" + prodectType + ", supportCmd=" + supportCmd + ", deviceCmdArgType="
					+ deviceCmdArgType + ", integerRange=" + integerRange + ", doubleRange=" + doubleRange
					+ ", enumRange=" + enumRange + "]";
		}
	}

}
