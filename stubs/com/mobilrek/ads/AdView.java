// Stand-in for the Mobilrek ad SDK's banner state (not served here): the host context and the sequence numbers
// a banner click reports.
package com.mobilrek.ads;

import android.content.Context;

public class AdView {
    public final Context context;
    public long detailSequenceNo;
    public long banSequenceNo;

    public AdView(Context context) {
        this.context = context;
    }
}
