/*
 * Callbacks that report the start and end positions when an item moves inside its list, to my
 * channel or to other channel.
 */
package com.obnoria.luocheng.listener;

public interface OnChannelListener {
    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
