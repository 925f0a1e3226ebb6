/*
 * Wraps a native smart-link library in a process-wide singleton that runs at most one of two jobs
 * at a time: a local device search or an access-point configuration. A single volatile run state
 * gates the synchronized start and stop methods, so a search cannot start while configuration
 * runs, and the reverse. The private callback methods pass results to whichever listener is
 * registered. An error also returns the job that was running to idle.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

public class DanaSmartLink {

    private static final int RUN_STATE_IDEL = 0;
    private static final int RUN_STATE_LOCAL_SEARCHING = 1;
    private static final int RUN_STATE_AP_CONFIGING = 2;

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so other threads
     * never see a partly built instance.
     */
    private static volatile DanaSmartLink mInstance;


    static {
        // Runs once when the class initialises, so the library is present before any native method
        // below is called.
        System.loadLibrary("VelravikSmartLink");
    }

    /**
     * Volatile so the unsynchronized isLocalSearching and isAPConfiging see the latest state
     * written under the lock.
     */
    private volatile int runState = RUN_STATE_IDEL;


    private SearchCallbackListener mSearchCallBackListener;
    private APConfigListener mAPConfigListener;
    private String mSsid = null;
    private String mPwd = null;

    private DanaSmartLink(){
    }

    public static DanaSmartLink getInstance(){
        if(mInstance == null){
            synchronized(DanaSmartLink.class){
                if(mInstance == null){
                    mInstance = new DanaSmartLink();
                }
            }
        }
        return mInstance;
    }


    private  void setSearchCallbackListener(SearchCallbackListener listener){
        mSearchCallBackListener = listener;
    }

    private  void removeSearchCallbackListener(){
        mSearchCallBackListener = null;
    }

    private  void setAPConfigListener(APConfigListener listener){
        mAPConfigListener = listener;
    }

    private  void removeAPConfigListener(){
        mAPConfigListener = null;
    }


    /**************************************************** CallBack ********************************************************/

    private synchronized void searchCallback(String deviceId) {
        if(mSearchCallBackListener != null){
            mSearchCallBackListener.onSearchCallback(deviceId);
        }
    }


    /**
     * Only the running job is reset to idle and told of the error; in the idle state the error is
     * dropped. The listener stays registered.
     */
    private synchronized void errorCallback(int errorCode){
        if(runState == RUN_STATE_AP_CONFIGING){
            runState = RUN_STATE_IDEL;
            if(mAPConfigListener != null){
                mAPConfigListener.onAPConfigError();
            }
        }else if(runState == RUN_STATE_LOCAL_SEARCHING){
            runState = RUN_STATE_IDEL;
            if(mSearchCallBackListener != null){
                mSearchCallBackListener.onSearchError();
            }
        }
    }


    private synchronized void configAPSuccess(String deviceId){
        if(mAPConfigListener != null){
            mAPConfigListener.onAPConfigSuccess(deviceId);
        }
    }

    /**************************************************** User Interface ********************************************************/


    public synchronized boolean startSearchDevices(SearchCallbackListener listener){
        // A null listener is refused, and so is any search while configuration runs.
        if(listener == null || runState == RUN_STATE_AP_CONFIGING){
            return false;
        }

        // The listener is replaced before the running check, so a repeat call during a search only
        // redirects results to the new listener and returns true without restarting the native
        // search.
        setSearchCallbackListener(listener);

        if(runState == RUN_STATE_LOCAL_SEARCHING){
            return true;
        }

        // Only a 0 result from the native call marks the search as running; any other value leaves
        // the state unchanged and is reported as false.
        int ret = startSearch();
        if(ret == 0){
            runState = RUN_STATE_LOCAL_SEARCHING;
        }

        return ret == 0;
    }

    public synchronized boolean stopSearchDevices(){
        // Refused during configuration; otherwise it succeeds even when idle, and the native stop
        // is still called.
        if(runState == RUN_STATE_AP_CONFIGING){
            return false;
        }

        stopSearch();

        removeSearchCallbackListener();

        runState = RUN_STATE_IDEL;
        return true;
    }

    public synchronized boolean startAPConfigDevice(String ssid, String pwd, APConfigListener listener){
        // The SSID must be non-empty, but an empty password passes because only null is refused.
        if(TextUtils.isEmpty(ssid) || pwd == null || listener == null || runState == RUN_STATE_LOCAL_SEARCHING){
            return false;
        }

        setAPConfigListener(listener);

        // As with search, a repeat call while configuring only swaps the listener; the new ssid
        // and pwd are not used.
        if(runState == RUN_STATE_AP_CONFIGING){
            return true;
        }

        mSsid = ssid;
        mPwd = pwd;

        int ret = startAPConfig(ssid, pwd);
        if(ret == 0){
            runState = RUN_STATE_AP_CONFIGING;
        }

        return ret == 0;
    }

    public synchronized boolean stopAPConfigDevice(){
        if(runState == RUN_STATE_LOCAL_SEARCHING){
            return false;
        }

        // Mirrors stopSearchDevices: refused during a search, otherwise clears the listener and
        // stored credentials and goes idle.
        stopAPConfig();

        removeAPConfigListener();

        mSsid = null;
        mPwd = null;

        runState = RUN_STATE_IDEL;

        return true;
    }

    public boolean isLocalSearching(){
        if(runState == RUN_STATE_LOCAL_SEARCHING){
            return true;
        }
        return false;
    }

    public boolean isAPConfiging(){
        if(runState == RUN_STATE_AP_CONFIGING){
            return true;
        }
        return false;
    }


    /**************************************************** JNI Interface ********************************************************/

    private native int startSearch();
    private native int stopSearch();
    private native int startAPConfig(String ssid, String pwd);
    private native int stopAPConfig();

    /**************************************************** Callback Interface ********************************************************/

    public interface APConfigListener{
        void onAPConfigSuccess(String deviceId);
        void onAPConfigError();
    }

    public interface SearchCallbackListener{
        void onSearchCallback(String deviceId);
        void onSearchError();
    }

}
