package com.elrolia.emoji.keyboard.sound;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen.
 */
public class SoundFragment extends Fragment {
}
