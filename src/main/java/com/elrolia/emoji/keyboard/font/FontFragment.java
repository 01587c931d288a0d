package com.elrolia.emoji.keyboard.font;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen.
 */
public class FontFragment extends Fragment {
}
