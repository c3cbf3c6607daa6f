/*
 * Stand-in for the Baidu location SDK's LocationClient (a device: GPS, cell and Wi-Fi positioning).
 * There is no positioning here: the fix is the location given to the static test hook setFix
 * (by a test or a try, in the coordinate system the option names). start() reports that fix once
 * to the registered listeners on the main looper; with no fix set nothing is reported.
 * stop() drops a report not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation sFix;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private Runnable mReport;

    public LocationClient(Context context) {
    }

    /** Test hook: the location the next start() reports. */
    public static synchronized void setFix(double latitude, double longitude) {
        sFix = new BDLocation(latitude, longitude);
    }

    private static synchronized BDLocation getFix() {
        return sFix;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * The option is stored but never read, so fixes keep the numbers given, unlike the SDK, which
     * reports them in the option's coordinate type.
     */
    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        final BDLocation fix = getFix();
        if (fix == null) {
            return;
        }
        stop();
        mReport = new Runnable() {
            @Override
            public void run() {
                mReport = null;
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        };
        mHandler.post(mReport);
    }

    public void stop() {
        if (mReport != null) {
            mHandler.removeCallbacks(mReport);
            mReport = null;
        }
    }
}
