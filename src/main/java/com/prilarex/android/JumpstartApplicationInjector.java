/*
 * Declares the single call HiltJumpstartApplication.injectIfNecessary makes on the generated
 * application component.
 */
package com.prilarex.android;

public interface JumpstartApplicationInjector {
    void injectJumpstartApplication(JumpstartApplication jumpstartApplication);
}
