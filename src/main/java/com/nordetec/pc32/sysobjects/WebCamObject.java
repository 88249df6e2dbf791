/*
 * Stores a name capped at ten characters and a free-text detail, with an optional parent reference
 * set at construction.
 */
package com.nordetec.pc32.sysobjects;

public class WebCamObject implements WebCamObjectable{
  private WebCamObject Parent;
  private String Name;
  private String detail;
  public WebCamObject()
  {
    this(null);
  }
  public WebCamObject(WebCamObject p,String n,String d){
    Parent=p;
    Name=n;
    detail =d;
  }
  public WebCamObject(WebCamObject p)
  {
    Parent = p;
  }
  public void setName(String name)
  {
   // Keeps only the first ten characters; a null name throws NullPointerException.
   if(name.length()>10)
     Name =  name.substring(0,10);
   else Name = name;
  }
  public String getName()
  {
    return Name;
  }
  public void setDetail(String det)
  {
    detail = det;
  }
  public String getDetail()
  {
    return detail;
  }
}
