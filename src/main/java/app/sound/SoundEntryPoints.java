package app.sound;

import sound.SoundManager;

/**
 * Entry points through which the application component hands out the sound manager.
 */
public final class SoundEntryPoints {
    /**
     * Lets code outside injection fetch the SoundManager from the component.
     */
    public interface SoundManagerEntryPoint {
        SoundManager getSoundManager();
    }
}
