package com.elrolia.emoji.keyboard.custom;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen.
 */
public class CustomizeFragment extends Fragment {
}
