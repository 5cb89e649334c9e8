package com.oblalin.aurora.commons.model.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the home list. typeOfData is the row's view type, and for the fixed sections also its
 * index in the list; sequenceId orders the tiles. Rows that travel in a bundle write their own
 * fields (Parcelize); the rest write only these.
 */
public abstract class HomeBaseModel implements Parcelable {
    private int typeOfData;
    private int sequenceId;
    private boolean dataAvailable;

    protected HomeBaseModel(int typeOfData) {
        this.typeOfData = typeOfData;
    }

    public int getTypeOfData() {
        return typeOfData;
    }

    public void setTypeOfData(int typeOfData) {
        this.typeOfData = typeOfData;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    /** Whether the row has anything to show; rows without data are drawn blank. */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeOfData);
        dest.writeInt(sequenceId);
        dest.writeInt(dataAvailable ? 1 : 0);
    }
}
