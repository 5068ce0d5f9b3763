/*
 * Single-method interface that receives the Application; implementers define what initApplication
 * does.
 */
package com.calralix.game.sdkcommon;

import android.app.Application;

public interface ApplicationInitializer {
    void initApplication(Application application);
}
