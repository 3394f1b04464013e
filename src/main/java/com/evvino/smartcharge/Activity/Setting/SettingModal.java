/*
 * Pairs a view contract with a presenter contract typed to that view; the presenter receives its
 * view through addView and takes a Context for each action.
 */
package com.evvino.smartcharge.Activity.Setting;

import android.content.Context;

public interface SettingModal {
    interface View {
        void SelectButton();
        void Switch(int Flag);
        void FinshActivity();

    }

    interface Presenter<V extends View> {
        void CheckPermission(Context context);
        void defaultbtnPlay(Context context);
        void custombtnPlay(Context context,String alarmTonne);
        void addView(V view);
    }
}
