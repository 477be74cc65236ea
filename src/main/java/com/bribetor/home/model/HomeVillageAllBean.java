/*
 * Mutable holder that joins a village search record with its separately fetched media. All three
 * fields start null and are filled through setters.
 */
package com.bribetor.home.model;

/** One village row: the search record, its id and (once fetched) its media. */
public class HomeVillageAllBean {
    private HomeVillageBean.DataBean homeVillageBean;
    private String id;
    private HomeVillageTwoBean.DataBean homeVillageTwoBean;

    public HomeVillageBean.DataBean getHomeVillageBean() {
        return homeVillageBean;
    }

    public void setHomeVillageBean(HomeVillageBean.DataBean homeVillageBean) {
        this.homeVillageBean = homeVillageBean;
    }

    public String getId() {
        return id;
    }

    /**
     * Set on its own: nothing here keeps this id equal to the id inside homeVillageBean.
     */
    public void setId(String id) {
        this.id = id;
    }

    public HomeVillageTwoBean.DataBean getHomeVillageTwoBean() {
        return homeVillageTwoBean;
    }

    public void setHomeVillageTwoBean(HomeVillageTwoBean.DataBean homeVillageTwoBean) {
        this.homeVillageTwoBean = homeVillageTwoBean;
    }
}
