/*
 * Checks that launching the app opens MainActivity with the home feed loaded from the portal, from
 * its first section's items down to the last section.
 */
package com.obnoria.luocheng;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obnoria.luocheng.module.main.v.MainActivity;

import org.junit.Test;

import host.StartApp;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void launcherOpensMainWithTheHomeFeedFromThePortal() {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof MainActivity);
        waitForText(activity, "资讯推荐");
        // the newest 资讯 items of the seed are listed under their header; further sections follow
        assertTrue(StartApp.screenText(activity).contains("热点关注：暑期防溺水安全提示"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling to the last adapter position makes the final section lay out, so its header
        // text can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForText(activity, "便民服务");
    }
}
