/*
 * Keeps pending actions on a stack and publishes one of them through a LiveData when recovery is
 * triggered. pushAction builds the stack and peekAction reads its top. recoverAction pops the top
 * into the LiveData, discards the rest, and then resets the LiveData to null after one second on
 * the executor, so observers see the action as a short-lived signal.
 */
package cn.seltador.ease.data.model;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Stack;

import app.util2.TaskExecutor;

/**
 * 存放待恢复的action：恢复时只执行栈顶的action，并清空栈中其余的action
 */
public class RecoverAction {

    public static final String ACTION_BUY = "buy";
    public static final String ACTION_BUY_FREE = "buyFree";
    public static final String ACTION_RECEIVE = "receive";
    public static final String ACTION_DOWNLOAD = "download";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_FAVOR = "favor";
    public static final String ACTION_ONBOARD = "onboard";
    /**
     * Public and mutable, while getRecoverAction exposes the same object as read-only LiveData.
     */
    public MutableLiveData<String> recoverAction = new MutableLiveData<>();
    private final Stack<String> actions = new Stack<>();

    public LiveData<String> getRecoverAction() {
        return recoverAction;
    }

    public String peekAction() {
        // Returns null on an empty stack instead of letting Stack.peek throw EmptyStackException.
        return actions.isEmpty() ? null : actions.peek();
    }

    public void pushAction(String action) {
        // action为空时清空action栈
        if (TextUtils.isEmpty(action)) {
            actions.clear();
        } else {
            actions.push(action);
        }
    }

    public void recoverAction() {
        if (!actions.isEmpty()) {
            // setValue requires the main thread, so recoverAction must be called there.
            recoverAction.setValue(actions.pop());
            actions.clear();
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Clears the value after one second, so observers that attach later do not
                    // receive the same action again.
                    recoverAction.postValue(null);
                }
            });
        }
    }

}
