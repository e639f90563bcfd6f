/*
 * Game-over view model with no state or behaviour beyond BaseViewModel.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;

import com.bradevan.hoingu.base.BaseViewModel;

public class GameOverViewModel extends BaseViewModel {

    public GameOverViewModel(Application app) {
        super(app);
    }
}
