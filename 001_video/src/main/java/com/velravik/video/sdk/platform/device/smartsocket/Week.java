/*
 * Maps a weekday code pair (num, tag) to a day constant. Every constant carries tag 1, so only tag
 * 1 with num 1 to 7 yields a day.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

// 周日为7，周一到周六为1-6
public enum Week {

    SUNDAY(7,1),   
    MONDAY (1,1),
    TUESDAY(2,1),
    WEDNESDAY(3,1),
    THURSDAY(4,1),
    FRIDAY(5,1),
    SATURDAY(6,1);

    private int num;
    
    /**
     * The same value, 1, on all seven constants, so getType fails for any other tag.
     */
    private int tag;
    
    private Week(int num,int tag){
    	this.num=num;
    	this.tag=tag;
    }

    /**
     * Checks the days one by one. For example, (7,1) gives SUNDAY, while (7,0) or (8,1) gives
     * null, which callers must handle.
     */
    public static Week getType(int num,int tag){
    	if(SUNDAY.num==num&&SUNDAY.tag==tag){
    		return SUNDAY;
    	}else if(MONDAY.num==num&&MONDAY.tag==tag){
    		return MONDAY;
    	}else if(TUESDAY.num==num&&TUESDAY.tag==tag){
    		return TUESDAY;
    	}else if(WEDNESDAY.num==num&&WEDNESDAY.tag==tag){
    		return WEDNESDAY;
    	}else if(THURSDAY.num==num&&THURSDAY.tag==tag){
    		return THURSDAY;
    	}else if(FRIDAY.num==num&&FRIDAY.tag==tag){
    		return FRIDAY;
    	}else if(SATURDAY.num==num&&SATURDAY.tag==tag){
    		return SATURDAY;
    	}else{
    		return null;
    	}
    }
}
