/*
 * Connects AudioTagEditorFragment to its inflated layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the fragment. It also puts a debounced
 * listener on five views, which forwards their clicks to the fragment's onClick. unbind undoes
 * both, so it runs once, after the constructor, when the view is no longer needed.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioTagEditorFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as released.
     */
    public AudioTagEditorFragment target;
    /**
     * These five views are kept only so that unbind can detach their click listeners.
     */
    public View tvSaveView;
    public View ivAudioView;
    public View ivTitleBackView;
    public View ivChangeView;
    public View ivDeleteView;

    public AudioTagEditorFragment_ViewBinding(final AudioTagEditorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the given class. The quoted strings name the field in the error
        // message.
        target.etTitle = Utils.castView(Utils.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'", AppCompatEditText.class);
        target.etArtist = Utils.castView(Utils.findRequiredView(source, R.id.etArtist, "field 'etArtist'"), R.id.etArtist, "field 'etArtist'", AppCompatEditText.class);
        target.etAlbum = Utils.castView(Utils.findRequiredView(source, R.id.etAlbum, "field 'etAlbum'"), R.id.etAlbum, "field 'etAlbum'", AppCompatEditText.class);
        target.etYear = Utils.castView(Utils.findRequiredView(source, R.id.etYear, "field 'etYear'"), R.id.etYear, "field 'etYear'", AppCompatEditText.class);
        target.etTrackNum = Utils.castView(Utils.findRequiredView(source, R.id.etTrackNum, "field 'etTrackNum'"), R.id.etTrackNum, "field 'etTrackNum'", AppCompatEditText.class);
        target.etDiscNum = Utils.castView(Utils.findRequiredView(source, R.id.etDiscNum, "field 'etDiscNum'"), R.id.etDiscNum, "field 'etDiscNum'", AppCompatEditText.class);
        target.etStyle = Utils.castView(Utils.findRequiredView(source, R.id.etStyle, "field 'etStyle'"), R.id.etStyle, "field 'etStyle'", AppCompatEditText.class);
        target.etAlbumArtist = Utils.castView(Utils.findRequiredView(source, R.id.etAlbumArtist, "field 'etAlbumArtist'"), R.id.etAlbumArtist, "field 'etAlbumArtist'", AppCompatEditText.class);
        target.etCompose = Utils.castView(Utils.findRequiredView(source, R.id.etCompose, "field 'etCompose'"), R.id.etCompose, "field 'etCompose'", AppCompatEditText.class);
        // tvSave is both a field and a click source, so the same view is cast into the fragment
        // and also gets a listener.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        tvSaveView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);

        // ivAudio likewise serves as both the cover image and a button that opens the picker.
        view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onClick'");
        target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        ivAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rl_saving = Utils.castView(Utils.findRequiredView(source, R.id.rl_saving, "field 'rl_saving'"), R.id.rl_saving, "field 'rl_saving'", RelativeLayout.class);

        // ivTitleBack, ivChange and ivDelete have no fragment field; they are looked up only to
        // attach the click forwarder.
        ivTitleBackView = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        ivTitleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ivChangeView = Utils.findRequiredView(source, R.id.ivChange, "method 'onClick'");
        ivChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ivDeleteView = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
        ivDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so unbind can run only once.
        AudioTagEditorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment fields are nulled so the fragment holds no views after its view is
        // destroyed.
        target.etTitle = null;
        target.etArtist = null;
        target.etAlbum = null;
        target.etYear = null;
        target.etTrackNum = null;
        target.etDiscNum = null;
        target.etStyle = null;
        target.etAlbumArtist = null;
        target.etCompose = null;
        target.tvSave = null;
        target.tvTitle = null;
        target.tvAudioName = null;
        target.ivAudio = null;
        target.rl_saving = null;

        // Listeners are removed before the references are dropped, which breaks the link from each
        // view back to target.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivAudioView.setOnClickListener(null);
        ivAudioView = null;
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        ivChangeView.setOnClickListener(null);
        ivChangeView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
