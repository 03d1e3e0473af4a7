/*
 * Full-screen dialog for choosing a new base name for a file. The path arrives through
 * setFilePath, either before or after the view exists, and fills the edit box with the file name
 * minus its extension. On OK, an empty name is rejected, and so is a name whose path with the old
 * extension already exists beside the file. Otherwise the typed text goes to renameListener and
 * the dialog closes; this class does not rename anything itself.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.FileNameFilter;
import app.audioutil.FileUtils;
import app.audioutil.ToastUtils;

import keyboard.KeyboardUtils;

import app.util.FileNameSanitizer;

import java.io.File;

public class RenameFragment extends FullScreenDialogFragment {
    @BindView(R.id.etName)
    public AppCompatEditText etName;
    /**
     * Set by the caller; when null, OK still closes the dialog without reporting.
     */
    public OnRenameListener renameListener;
    /**
     * Empty until setFilePath runs; while empty, OK skips the existence check.
     */
    public String filePath = "";

    public interface OnRenameListener {
        void onRenamed(String newName);
    }

    /**
     * Called after the view exists, this fills etName directly with the unsanitized name. Called
     * earlier, it only stores the path, and onViewCreated fills the box through FileNameSanitizer
     * instead.
     */
    public final void setFilePath(String path) {
        this.filePath = path;
        if (this.etName != null && !TextUtils.isEmpty(path)) {
            String originalName = FileUtils.getFileNameWithoutExtension(new File(this.filePath));
            this.etName.setText(originalName);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvOk})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvOk) {
            Editable text = this.etName.getText();
            // A null Editable just returns, leaving the dialog open.
            if (text == null) {
                return;
            }
            if (TextUtils.isEmpty(text.toString())) {
                ToastUtils.show(getActivity(), getString(R.string.rename_too_short));
                return;
            }
            // Builds parent/name.extension, e.g. parent /music, text clip and extension mp3 gives
            // /music/clip.mp3. A taken name gets a toast and keeps the dialog open.
            if (!TextUtils.isEmpty(this.filePath)) {
                File file = new File(this.filePath);
                String parent = file.getParent();
                String fileExtension = FileUtils.getFileExtension(file);
                Object[] objArr = new Object[3];
                objArr[0] = parent;
                objArr[1] = text.toString();
                objArr[2] = fileExtension;
                String newFilePath = String.format("%s/%s.%s", objArr);
                if (new File(newFilePath).exists()) {
                    ToastUtils.show(getActivity(), getString(R.string.name_exist_change_other));
                    return;
                }
            }
            if (this.renameListener != null) {
                // Reports only the new base name, not a full path.
                this.renameListener.onRenamed(this.etName.getText() == null ? "" : this.etName.getText().toString());
            }
            KeyboardUtils.hideKeyboard(getActivity());
            dismiss();
        } else if (id == R.id.tvCancel) {
            KeyboardUtils.hideKeyboard(getActivity());
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.etName.setFocusable(true);
        this.etName.setFocusableInTouchMode(true);
        // Focus goes to the name box so typing can start right away.
        this.etName.requestFocus();
        if (this.etName != null && !TextUtils.isEmpty(this.filePath)) {
            String originalName = FileUtils.getFileNameWithoutExtension(new File(this.filePath));
            String sanitizedName = FileNameSanitizer.sanitize(originalName);
            this.etName.setText(sanitizedName);
            try {
                // The cursor moves to the end of the prefilled name; any failure is only printed.
                this.etName.setSelection(sanitizedName.length());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        TextView textView = this.etName;
        if (textView != null) {
            // Filters are set after prefilling, so they apply to later edits and not to the text
            // set above.
            textView.setFilters(new InputFilter[]{new FileNameFilter()});
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rename, null);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
