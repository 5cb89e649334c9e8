/*
 * Mutable holder pairing a ParcelFileDescriptor and an offset with an ArrayMap cache.
 */
package app.graphics;

import android.os.ParcelFileDescriptor;

public final class DescriptorHolder {

    public final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();

    public ParcelFileDescriptor descriptor;

    public long offset;
}
