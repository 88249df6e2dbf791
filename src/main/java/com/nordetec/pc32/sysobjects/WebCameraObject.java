/*
 * Pairs a URL with a name and detail held in a private WebCamObject, so names still get cut to ten
 * characters.
 */
package com.nordetec.pc32.sysobjects;

public class WebCameraObject implements WebCamObjectable {
  /**
   * Each instance creates its own delegate and never exposes it.
   */
  private WebCamObject content=new WebCamObject();
  private String m_url;
  public WebCameraObject() {
  }
  public void setName(String name) {
    content.setName(name);
  }
  public String getName() {
    return content.getName();
  }
  public void setDetail(String detail) {
    content.setDetail(detail);
  }
  public String getDetail() {
    return content.getDetail();
  }
  public void setUrl(String url){
     m_url = url;
  }
  public String getUrl()
  {
    return m_url;
  }
}
