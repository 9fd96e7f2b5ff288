/*
 * Timer task that counts its runs and triggers a pool announcement each time the count reaches the
 * configured announcement interval.
 */
package com.dramenix.wondertrade;

import com.dramenix.wondertrade.config.WondertradeConfig;

import java.util.TimerTask;

public class Announcer extends TimerTask {

    private int minutes = -1;

    @Override
    public void run() {
        minutes++;
        if (minutes >= WondertradeConfig.announcementInterval) {
            minutes = 0;
            WondertradeManager.instance.doPoolAnnouncement();
        }
    }
}
