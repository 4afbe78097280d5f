/*
 * Rebuilds a DeepLinkHelper.DeepLink from a parcel by reading, in fixed order, the route string,
 * the path segment list, a count-prefixed run of key and value strings, and a Uri; the writing
 * side must use the same order.
 */
package app.support2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.utils.DeepLinkHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parcelable creator that rebuilds deep link data from a parcel.
 */
public final class DeepLinkCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String routeName = parcel.readString();
        ArrayList<String> pathSegments = parcel.createStringArrayList();
        int queryCount = parcel.readInt();
        // LinkedHashMap keeps query parameters in parcel order; a repeated key keeps its last
        // value.
        AbstractMap queryParams = new LinkedHashMap(queryCount);

        for (int index = 0; index != queryCount; ++index) {
            String key = parcel.readString();
            String value = parcel.readString();
            queryParams.put(key, value);
        }

        Parcelable packageValue = parcel.readParcelable(DeepLinkHelper.DeepLink.class.getClassLoader());
        Uri uri = (Uri) packageValue;
        return new DeepLinkHelper.DeepLink(routeName, pathSegments, queryParams, uri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeepLinkHelper.DeepLink[size];
    }
}
