/*
 * Binding adapter that asks the factory for a decoration and adds it to the list.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ViewAdapter {

    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        // Adds a decoration each time it runs, so a repeated binding stacks lines.
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
