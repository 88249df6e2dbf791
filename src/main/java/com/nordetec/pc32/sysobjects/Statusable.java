/*
 * Lets an object take in a SystemStatus handed to it.
 */
package com.nordetec.pc32.sysobjects;

/**
 * <p>Description: 摄像头的状态数据的Setable 接口</p>
 **/

public interface Statusable {
    void LoadCurrentStatus(SystemStatus AvailableStatus);
}
