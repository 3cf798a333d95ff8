/*
 * Callback interface carrying the int position of a selected item.
 */
package me.goldze.mvvmhabit.widget.dialog.listener;

public interface ISelectItemListener {
    void onSelectItem(int position);
}
