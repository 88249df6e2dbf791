/*
 * Declares the name and detail accessors shared by camera objects.
 */
package com.nordetec.pc32.sysobjects;

public interface WebCamObjectable {
  public void setName(String name);
  public String getName();
  public void setDetail(String detail);
  public String getDetail();
}
