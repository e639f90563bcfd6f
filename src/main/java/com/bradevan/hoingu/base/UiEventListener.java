/*
 * Receives a UiEvent, with or without a Bundle; BaseFragment answers both with no-ops.
 */
package com.bradevan.hoingu.base;

import android.os.Bundle;

public interface UiEventListener {
    void onEvent(UiEvent event);

    void onEvent(UiEvent event, Bundle data);


}
