/*
 * Mapper that turns a Pair of two ApiResponse values into a Pair of their list data, keeping the
 * same order. A response contributes null when its raw response was not successful or its body is
 * null, so the result always holds two entries, each a list or null.
 */
package app.coupon;

import com.lanvoza.model.entity.ListResult;

import java.util.List;

import kotlin.Pair;

import network.ApiResponse;

import reactive.Mapper;

public final class ListResultZipper implements Mapper {
    public static final ListResultZipper INSTANCE = new ListResultZipper();

    @Override // reactive.Mapper
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        ApiResponse firstResponse = (ApiResponse) pair.getFirst();
        ApiResponse secondResponse = (ApiResponse) pair.getSecond();
        boolean successful = firstResponse.raw.isSuccessful();
        List list = null;
        ListResult firstResult;
        List data;
        // For example, if the first response succeeds with data [a] and the second fails, the
        // result is Pair([a], null).
        if (successful && (firstResult = (ListResult) firstResponse.body) != null) {
            data = firstResult.getData();
        } else {
            data = null;
        }
        if (secondResponse.raw.isSuccessful()) {
            ListResult secondResult = (ListResult) secondResponse.body;
            if (secondResult != null) {
                list = secondResult.getData();
            }
        }
        return new Pair(data, list);
    }
}
