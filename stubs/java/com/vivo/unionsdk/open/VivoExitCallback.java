/*
 * Stand-in for the vivo union SDK's exit callback: no registry serves the SDK, so this build
 * carries only the members the game calls.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
