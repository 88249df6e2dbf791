/*
 * Declares access to a camera's handle and its status, plus a settable interval in milliseconds
 * and an angle.
 */
package com.nordetec.pc32.sysobjects;

import com.nordetec.pc32.syscommands.WebCameraHandle;

/**
 * <p>Description: 摄像头的Getable and Setable 接口</p>
 **/

public interface CameraInfoable {
    WebCameraHandle getWebCameraHandle();
    /**
     * 从摄像头获取自身状态
     */
    SystemStatus getSystemStatus();
    int GetIntervalTime();
    void SetIntervalTime(int milliseconds);
   double GetAngle();
   void SetAngle(double angle);
}
