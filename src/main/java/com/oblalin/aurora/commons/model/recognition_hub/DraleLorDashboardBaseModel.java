package com.oblalin.aurora.commons.model.recognition_hub;

/**
 * A section of the recognition hub dashboard: typeOfData is its place in the list, and a section
 * shows once its data is available.
 */
public class DraleLorDashboardBaseModel {
    private int typeOfData;
    private boolean dataAvailable;

    public DraleLorDashboardBaseModel(int typeOfData) {
        this.typeOfData = typeOfData;
    }

    public int getTypeOfData() {
        return typeOfData;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }
}
