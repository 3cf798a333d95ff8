package me.goldze.mvvmhabit.binding.command;

import rx.functions.Action0;

/**
 * A view action bound from a layout; the view adapters call execute().
 */
public class BindingCommand<T> {
    private Action0 execute;

    public BindingCommand(Action0 execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
