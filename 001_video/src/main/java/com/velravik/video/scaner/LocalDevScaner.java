package com.velravik.video.scaner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.LocalDeviceInfo;
import com.velravik.video.sdk.Velravik;

import java.util.AbstractMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that rescans the LAN on one background thread. Found devices accumulate in mCacheMap
 * by device ID and leave only through removeDevice or clearCache.
 */
public class LocalDevScaner {

	private static final int DEFAULT_SEARCH_TIME = 2000;

	private static final int DEFAULT_INTERVAL = 60*1000;	// default time interval between two scans

	
	private static volatile LocalDevScaner mInstance;

	/**
	 * Interval and delay are read only when startScan schedules. Search time is read on every
	 * scan.
	 */
	private int mInterval = DEFAULT_INTERVAL;
	private int mSearchTime = DEFAULT_SEARCH_TIME;
	private int mDelayTime = 0;

	private boolean mStartScan = false;

	private ScheduledExecutorService mScheduledService = null;

	private ConcurrentHashMap<String, LocalDeviceInfo> mCacheMap = new ConcurrentHashMap<>();
	
	
	private LocalDevScaner(){

	}
	
	/**
	 *	Initial the instance
	 */
	public static LocalDevScaner getInstance(){
		if(mInstance == null){
			synchronized(LocalDevScaner.class){
				if(mInstance == null){		// Check again
					mInstance = new LocalDevScaner();
				}
			}
		}
		return mInstance;
	}
	 
	/**
	 * If you want to repeat scan device use this mothod to set the time interval between two scans
	 * @param interval  milliseconds
	 */
	public void setInterval(int interval){
		mInterval = interval;
	}

	/**
	 * Set the delay before the first scan after startScan
	 * @param delay	milliseconds
     */
	public void setDelay(int delay){
		mDelayTime = delay;
	}

	/**
	 * Set the search time
	 * @param searchTime  search time of one scan
	 */
	public void setSearchTime(int searchTime){

		mSearchTime = searchTime;
	}
	
	/**
	 * Start scan local devices
	 */
	public void startScan(){
		// Without an available Wi-Fi network nothing is scheduled and mStartScan stays false.
		if(!checkWifiUsable()){
			return;
		}

		if(!mStartScan){
			
			if( mScheduledService == null ){
				mScheduledService = Executors.newSingleThreadScheduledExecutor();
			}

			//Repeat scan device with mInterval milliseconds
			mScheduledService.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					List<LocalDeviceInfo> localDevInfo = searchLocalDevice();
					for(LocalDeviceInfo info : localDevInfo){
						String devId = info.deviceId;
						// A later scan overwrites the entry for the same ID.
						mCacheMap.put(devId, info);
					}
					showCacheDeviceId();
				}
				// the first scan starts after mDelayTime milliseconds
			}, mDelayTime, mInterval, TimeUnit.MILLISECONDS);
		}

		mStartScan = true;
	}

	/**
	 *	Stop scan local device
	 */
	public void stopScan(){

		if(mStartScan){
			if(mScheduledService != null){
				// shutdownNow interrupts a running scan. A shut-down executor cannot take tasks,
				// so startScan builds a new one.
				mScheduledService.shutdownNow();
				mScheduledService = null;
			}

			mStartScan = false;
		}
	}

	/**
	 * if you want just do scan operation once use this mothod 
	 */
	public List<LocalDeviceInfo> searchLocalDevice(){
		return DanaDevSession.searchLanDeviceInTime(0, mSearchTime * 1000);
	}
	
	/**
	 * Check whether the device is in the scan cache
	 * @param deviceId
	 */
	public boolean containsDevice(String deviceId){
		if(mCacheMap != null){
			return mCacheMap.containsKey(deviceId);
		}
		return false;
	}

	@SuppressWarnings("unused")
	private void showCacheDeviceId(){
		if(mCacheMap != null){
			((AbstractMap) mCacheMap).keySet();
		}
	}
	
	/**
	 * Remove device from the cache map by device unique Id
	 * @param deviceId
	 */
	public void removeDevice(String deviceId){
		if(mCacheMap != null){
			mCacheMap.remove(deviceId);
		}
	}
	
	/**
	 * The cache map size
	 */
	public int getCacheSize(){
		return mCacheMap.size();
	}
	
	/**
	 * Clear the cache map
	 */
	public void clearCache(){
		if(mCacheMap != null){
			mCacheMap.clear();
		}
	}

	private boolean checkWifiUsable() {
		ConnectivityManager cm = (ConnectivityManager) Velravik.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Only an available active Wi-Fi network counts. Mobile data or other network types return
		// false.
		if(netInfo != null && netInfo.isAvailable() && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}
}
