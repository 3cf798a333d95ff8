/*
 * Keeps one static stack of open activities so that code without an Activity reference can reach
 * the top one or finish groups of them. The singleton holds no state of its own, and every method
 * works on the shared static stack. That stack is created only by the first pushActivity, so that
 * call must come before popping, finishing or reading the top. The finish loops all walk down from
 * the top through currentActivity and remove one entry per step, so each loop ends with the stack
 * empty.
 */
package me.goldze.mvvmhabit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 任务栈管理器，将公用的Activity动作封装
 *
 * 使用：在打开Activity时，调用 pushActivity()，Activity出栈时调用 popActivity();
 * 结束单个Activity调用 endActivity()
 * 结束所有Activity调用 finishAllActivity()
 *
 */
public class ActivityManager {

    /** 存储 Activity任务栈，实现栈的结构 */
    private static Stack<Activity>  sActivityStack = null;
    /** 声明单例 类初始化时为空*/
    private static ActivityManager  sActivityManager = null;

    /**
     * 初始化类实例
     */
    public static void initActivityManager() {
        if (sActivityManager == null) {
            sActivityManager = new ActivityManager();
        }
    }


    /** 获取 ActivityManager单例实例**/
    public synchronized static ActivityManager getActivityManager() {
        if (sActivityManager == null) {
            sActivityManager = new ActivityManager();
        }
        return sActivityManager;
    }

    /** 将Activity 从栈中移除，不会finish**/
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove(Object) drops only the first equal entry, so an activity pushed twice
            // needs two removals.
            sActivityStack.remove(activity);
        }
    }

    /** 将单个的Activity finish并从栈中移除**/
    public void endActivity(Activity activity) {
        if (activity != null) {
            // finish() alone leaves the entry in the stack; the remove afterwards is what lets the
            // finish loops below make progress.
            activity.finish();
            sActivityStack.remove(activity);
        }
    }

    /**
     * 根据Activity类清除栈中的Activity
     * @param cls
     */
    public void finishMoreActivity(Class<? extends Activity>... cls) {
        if (cls != null && cls.length > 0) {
            for (Class<? extends Activity> className : cls) {
                // 遍历副本，避免遍历中移除元素
                for (Activity activity : new ArrayList<>(sActivityStack)) {
                    // Classes are compared exactly, so a subclass of a listed class is not
                    // finished.
                    if (activity.getClass().equals(className)) {
                        endActivity(activity);
                    }
                }
            }
        }
    }

    /** 获取当前任务栈最上层的Activity **/
    public Activity currentActivity() {
        Activity activity = null;
        if (!sActivityStack.empty()) {
            // lastElement is the most recently pushed activity; an empty stack gives null.
            activity = sActivityStack.lastElement();
        }
        return activity;
    }

    /** 入栈Activity**/
    public void pushActivity(Activity activity) {
        if (sActivityStack == null) {
            sActivityStack = new Stack<Activity>();
        }
        sActivityStack.add(activity);
    }

    /**
     * 回到指定的Activity 需要传入Class类对象
     * 把指定Activity之上的Activity全部从栈中移除（不会finish），直到栈顶为指定的Activity或栈为空
     * @param cls 要返回的Activity类
     */
    public void popAllActivityExceptOne(Class<Activity> cls) {
        // Example: stack [A, B, C] with cls A pops C, then B, and stops with A on top; if A is
        // absent, every entry is popped and the loop stops on null. None of them is finished.
        while (true) {
            Activity activity = currentActivity();
            if (activity != null && !activity.getClass().equals(cls)) {
                popActivity(activity);
            } else {
                break;
            }
        }
    }

    /**
     * 清空整个栈：指定类的Activity只从栈中移除，其他Activity都会finish()
     *
     * @param cls 要保留的Activity，其余都finish()掉
     */
    public void finishAllActivityExceptOne(Class<? extends Activity> cls) {
        while (!sActivityStack.empty()) {
            Activity activity = currentActivity();
            // Example: stack [A, B, C] with cls B finishes C, removes B without finishing it, then
            // finishes A, leaving an empty stack.
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
            } else {
                endActivity(activity);
            }
        }
    }

    /** 清空整个栈：指定的两个类的Activity只从栈中移除，其他Activity都会finish()
     */
    public void finishAllActivityExceptTow(Class<? extends Activity> oneCls, Class<? extends Activity> twoCls) {
        while (!sActivityStack.empty()) {
            Activity activity = currentActivity();
            if (activity.getClass().equals(oneCls)) {
                popActivity(activity);
            } else if (activity.getClass().equals(twoCls)) {
                popActivity(activity);
            } else {
                endActivity(activity);
            }
        }
    }

    /** finish所有Activity并清空栈 */
    public void finishAllActivity() {
        while (!sActivityStack.empty()) {
            Activity activity = currentActivity();
            endActivity(activity);
        }
    }


    public int getActivitystacksize() {

        // The stack is still null before the first push, which is reported as 0.
        if (sActivityStack != null) {
            return sActivityStack.size();
        } else {
            return 0;
        }
    }

}
