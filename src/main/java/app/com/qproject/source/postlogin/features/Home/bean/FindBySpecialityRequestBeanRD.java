/*
 * Request body for a speciality search: a city, a speciality id and a list of areas, held with
 * plain accessors.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class FindBySpecialityRequestBeanRD implements Serializable {

  private String[] areaList;
  private String city;
  private String specialityId;

  public String[] getAreaList() {
    return areaList;
  }

  /**
   * Stores the caller's array reference, so later edits to that array show through this bean.
   */
  public void setAreaList(String[] areaList) {
    this.areaList = areaList;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getSpecialityId() {
    return specialityId;
  }

  public void setSpecialityId(String specialityId) {
    this.specialityId = specialityId;
  }
}
