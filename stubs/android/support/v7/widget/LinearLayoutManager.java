package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager (no reachable registry serves it): the
 * stand-in RecyclerView is always a vertical list, the one layout the app asks for.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored, unlike the library's, which honours both.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
