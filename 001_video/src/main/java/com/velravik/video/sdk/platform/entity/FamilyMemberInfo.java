/*
 * Describes one member of a family group: user id, account, phone code, display name, remark, join
 * time, status, source and a confirmed flag. It has only the default constructor, so every field
 * starts as null, 0 or false and is filled through setters that store values unchecked.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {

	/**
	 * Kept fixed so that members serialized earlier can still be read; changing it breaks that.
	 */
	private static final long serialVersionUID = 6898559484409356743L;
	
	private String userId;
	private String userAccount;
	private String userPhoneCode;
	/**
	 * Set by setCreateTime and reads 0 if it is never set.
	 */
	private long createTime;
	private String userLikeName;
	private String remark;
	private FamilyMemberStatus status;
	/**
	 * Written by setIsConfirmed and read by isConfirmed(), and it stays false until set.
	 */
	private boolean isConfirmed;
	private FamilyMemberSource memberSource;
	
	public void setUserId( String id ){
		userId = id;
	}
	
	@SuppressWarnings("unused")
	public String getUserId(){
		return userId;
	}
	
	public void setRemark( String content ){
		remark = content;
	}
	
	@SuppressWarnings("unused")
	public String getRemark(){
		return remark;
	}
	
	public void setIsConfirmed(boolean isConfirm){
		isConfirmed = isConfirm;
	}
	
	@SuppressWarnings("unused")
	public boolean isConfirmed(){
		return isConfirmed;
	}
	
	public void setMemberSource( FamilyMemberSource source ){
		memberSource = source;
	}
	
	@SuppressWarnings("unused")
	public FamilyMemberSource getMemberSource(){
		return memberSource;
	}
	
	public void setUserAccount( String account ){
		userAccount = account;
	}
	
	@SuppressWarnings("unused")
	public String getUserAccount(){
		return userAccount;
	}
	
	public void setUserPhoneCode( String code ){
		userPhoneCode = code;
	}
	
	@SuppressWarnings("unused")
	public String getUserPhoneCode(){
		return userPhoneCode;
	}
	
	public void setUserLikeName( String name ){
		userLikeName = name;
	}
	
	@SuppressWarnings("unused")
	public String getUserLikeName(){
		return userLikeName;
	}
	
	public void setCreateTime( long time ){
		createTime = time;
	}
	
	public long getCreateTime(){
		return createTime;
	}
    /**
     * Stores into the field named status, while the accessor pair is named FamilyMemberStatus
     * rather than Status.
     */
    public void setFamilyMemberStatus( FamilyMemberStatus memberStatus ){
    	status = memberStatus;
    }
    
    @SuppressWarnings("unused")
	public FamilyMemberStatus getFamilyMemberStatus(){
		return status;
	}
}
