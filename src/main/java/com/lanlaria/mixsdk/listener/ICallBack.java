/*
 * Delivers an SDK result as an integer code plus an untyped result object.
 */
package com.lanlaria.mixsdk.listener;

/**
 *
 * 回调接口
 **/
public interface ICallBack {

    public void onCallBack(int resultCode,Object result);
}
