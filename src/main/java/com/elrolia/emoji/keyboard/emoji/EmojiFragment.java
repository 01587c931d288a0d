/*
 * Inflates the emoji tab's layout and wires its preview button to the host MainShowActivity's
 * launchPreview with the arguments 100 and 0.
 */
package com.elrolia.emoji.keyboard.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrolia.emoji.keyboard.MainShowActivity;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

/**
 * The emoji tab: its button opens the keyboard preview on the emoji page.
 */
public class EmojiFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.emoji_fragment, container, false);
        // The cast requires the host activity to be a MainShowActivity; any other host throws
        // ClassCastException on click.
        view.findViewById(R.id.emoji_preview_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainShowActivity) getActivity()).launchPreview(100, 0);
            }
        });
        return view;
    }
}
