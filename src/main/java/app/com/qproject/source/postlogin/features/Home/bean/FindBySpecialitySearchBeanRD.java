/*
 * Same fields as the speciality request, plus a free-text searchTerm, for searching within a
 * speciality.
 */
package app.com.qproject.source.postlogin.features.Home.bean;

import java.io.Serializable;

public class FindBySpecialitySearchBeanRD implements Serializable {

  private String[] areaList;
  private String city;
  private String specialityId;
  /**
   * Null until set; nothing here trims or checks it.
   */
  private String searchTerm;

  public String[] getAreaList() {
    return areaList;
  }

  /**
   * Keeps the caller's array reference, not a copy.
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

  public String getSearchTerm() {
    return searchTerm;
  }

  public void setSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
  }
}
