/*
 * Scene codes: 0 is EXIT_SCENE, 1 is ENERGY_CONSERVATION and 2 is LEAVE_HOME; getMode returns the
 * code.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum SceneMode {

    EXIT_SCENE(0), ENERGY_CONSERVATION(1), LEAVE_HOME(2);

    private int mode;

    private SceneMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Values outside 0 to 2 return null.
     */
    public static SceneMode getSceneMode(int num) {
        if (num == EXIT_SCENE.mode) return EXIT_SCENE;
        if (num == ENERGY_CONSERVATION.mode) return ENERGY_CONSERVATION;
        if (num == LEAVE_HOME.mode) return LEAVE_HOME;
        return null;
    }

}
