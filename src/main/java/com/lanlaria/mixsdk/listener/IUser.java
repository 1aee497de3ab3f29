package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;

/**
 * Per-channel user module; results of initSDK, login and exit are reported through
 * ProxySDK.onCallBack codes, not return values.
 */
public interface IUser {

	/**
	 * 初始化用户模块，一般为SDK初始化
	 * 成功消息 ProxySDK.getInstance().onCallBack(100, null);
	 */
	public void initSDK();
	
	/**
	 * 判断初始化用户模块是否成功
	 */
	public boolean isInited();

	/**
	 * 登录
	 * 登录成功返回消息 ：ProxySDK.getInstance().onCallBack(102,user);
	 * 登录失败返回消息 ：ProxySDK.getInstance().onCallBack(105, "");
	 */
	public void login();
	
	/**
	 * 注销
	 */
	public void logout();
	
	/**
	 * 切换帐号
	 */
	public void switchLogin();
	
	/**
	 * 实名注册
	 */
	public void realNameRegister();
	
	/**
	 * 判断用户模块是否支持相关功能
	 */
	public boolean isSupportMethord(ProxyUser.Method method);
	
	/**
	 * 判断用户是否登录了
	 */
	public boolean isLogined();
	
	/**
	 * 获取登录用户信息
	 */
	public User getUser();
	
	/**
	 * 传递用户选区信息
	 */
	public void submitExtraData(UserExtraData userExtraData);
	
	/**
	 * 执行退出 
	 * 其中取消退出返回消息：ProxySDK.getInstance().onCallBack(112,"退出取消");
	 * 确定退出返回消息：ProxySDK.getInstance().onCallBack(111,"退出游戏");
	 */
	public void exit();
	
}
