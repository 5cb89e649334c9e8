package app.graphics;

import android.os.ParcelFileDescriptor;

/**
 * Only cache is final; descriptor and offset stay null and zero until assigned.
 */
public final class DescriptorHolder {

    public final androidx.collection.b_2 cache = new androidx.collection.b_2();

    public ParcelFileDescriptor descriptor;

    public long offset;
}
