/*
 * Holds one role's details as plain strings: every field, including level, money and experience,
 * is a String, so numbers stay in the form the game wrote and are never parsed here.
 * DoHandle.setData keeps the whole object in its gameInfor field but puts only role_type, role_id,
 * role_name, role_level and service_id into the role request. The other fields reach the channel
 * only through that stored object. A field that was never set stays null, and that null goes into
 * the request map as the parameter value.
 */
package com.mellerel.common.bean;

/**
 * The role that the game reports, as the super server and the channel take it.
 */
public class GameInfor
{
	private String role_type;
	private String service_id;
	private String service_name;
	private String role_id;
	private String role_name;
	private String role_level;
	private String describe;
	private String money;
	private String experience;
	private String vip;
	private String partyName;
	private String role_time;

	public String getRole_type() { return role_type; }
	public void setRole_type(String role_type) { this.role_type = role_type; }
	public String getService_id() { return service_id; }
	public void setService_id(String service_id) { this.service_id = service_id; }
	public String getService_name() { return service_name; }
	public void setService_name(String service_name) { this.service_name = service_name; }
	public String getRole_id() { return role_id; }
	public void setRole_id(String role_id) { this.role_id = role_id; }
	public String getRole_name() { return role_name; }
	public void setRole_name(String role_name) { this.role_name = role_name; }
	public String getRole_level() { return role_level; }
	public void setRole_level(String role_level) { this.role_level = role_level; }
	public void setDescribe(String describe) { this.describe = describe; }
	public String getMoney() { return money; }
	public void setMoney(String money) { this.money = money; }
	public String getExperience() { return experience; }
	public void setExperience(String experience) { this.experience = experience; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public String getRole_time() { return role_time; }
	public void setRole_time(String role_time) { this.role_time = role_time; }
}
