/*
 * Holds the placementId and adUnitId strings for AdBaseNode's FbBean. Both are null until set and
 * are stored unchecked.
 */
package com.elnetro.adloadhelper.bean;

public class FbBean {
    private String placementId;
    private String adUnitId;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
