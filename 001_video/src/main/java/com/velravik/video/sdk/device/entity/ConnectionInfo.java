/*
 * Holds connection statistics and a connection type, and derives a default video quality from that
 * type and from the host's memory and CPU core count.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.utils.SystemUtil;

import java.io.Serializable;

/**
 * 连接信息
 * 
 */
public class ConnectionInfo implements Serializable {

	protected static final long serialVersionUID = -4362110871009730013L;
	
	protected boolean isConnected;
    protected int ttl;
    protected long totalSize;
    protected int avgFlowSize;
    protected int startTime;
    
    private int type;
    
    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getAvgFlowSize() {
        return avgFlowSize;
    }

    public void setAvgFlowSize(int avgFlowSize) {
        this.avgFlowSize = avgFlowSize;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    
    public void setType(int type) {
    	this.type = type;
    }
    
    /**
     * Type 0 or 4 gives 55, type 1 or 3 gives 50, type 2 gives 45 and any other type gives 35. The
     * value then drops by 25 on a weaker host, so type 2 on such a host returns 20.
     */
    public int getDefaultVideoQuality() {
    	int defaultQuality = 35;
    	
    	 switch (type) {
		case 0:
			defaultQuality = 55;
			break;
		case 1:
			defaultQuality = 50;
			break;
		case 2:
			defaultQuality = 45;
			break;
		case 3:
			defaultQuality = 50;
			break;
		case 4:
			defaultQuality = 55;
			break;
		default:
			defaultQuality = 35;	
		}
    	 
    	// Total memory is divided by 1024 twice and compared with 1500; memory below that or fewer
    	// than four cores, either one alone, triggers the reduction.
    	long totalMNum = SystemUtil.getTotalMemory()/1024L/1024L;
    	if (totalMNum<1500 || SystemUtil.getCpuCoresNum() < 4) {
			defaultQuality =  defaultQuality - 25;
		}
    	return defaultQuality;
    }
	
}
