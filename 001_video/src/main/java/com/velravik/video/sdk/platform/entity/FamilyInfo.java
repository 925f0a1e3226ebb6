/*
 * Describes one family group. Its numeric id and name are given at construction, and the creation
 * time, creator details and confirmation type are set afterwards through setters that do no
 * validation. It is Serializable with a fixed serialVersionUID.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyConfirmType;

import java.io.Serializable;

public class FamilyInfo implements Serializable {

	/**
	 * Kept fixed so that earlier serialized instances can still be read; changing it makes them
	 * fail to load.
	 */
	private static final long serialVersionUID = -8428587683306150044L;
	
	private int familyId;
	private String familyName;
	private long createTime;
	private String createrUserId;
	private String createrUserAccount;
	private String createrUserPhoneCode;
	private String createUserLikeName;
	private FamilyConfirmType confirmType;
	
	/**
	 * This is the only constructor, so every instance starts with an id and a name, and all other
	 * fields stay null or 0 until they are set.
	 */
	public FamilyInfo( int familyId, String familyName ){
		this.familyId = familyId;
		this.familyName = familyName;
	}
	
	public void setFamilyId( int id ){
		familyId = id;
	}
	
	@SuppressWarnings("unused")
	public int getFamilyId(){
		return familyId;
	}
	
	public void setFamilyName( String name ){
		familyName = name;
	}
	
	@SuppressWarnings("unused")
	public String getFamilyName(){
		return familyName;
	}
	
	public void setConfirmType( FamilyConfirmType type ){
		confirmType = type;
	}
	
	public FamilyConfirmType getConfirmType(){
		return confirmType;
	}
	
	/**
	 * The accessors use the createUser prefix while the fields are spelled createrUser, so search
	 * for both spellings when tracing a value.
	 */
	public void setCreateUserId( String userId ){
		createrUserId = userId;
	}
	
	@SuppressWarnings("unused")
	public String getCreateUserId(){
		return createrUserId;
	}
	
	public void setCreateUserAccount(String account ){
		createrUserAccount = account;
	}
	
	@SuppressWarnings("unused")
	public String getCreateUserAccount(){
		return createrUserAccount;
	}
	
	public void setCreateUserPhoneCode(String code ){
		createrUserPhoneCode = code;
	}
	
	@SuppressWarnings("unused")
	public String getCreateUserPhoneCode(){
		return createrUserPhoneCode;
	}
	
	public void setCreateUserLikeName(String name ){
		createUserLikeName = name;
	}
	
	@SuppressWarnings("unused")
	public String getCreateUserLikeName(){
		return createUserLikeName;
	}
	
	public void setCreateTime( long time ){
		createTime = time;
	}
	
	public long getCreateTime(){
		return createTime;
	}
	

}
