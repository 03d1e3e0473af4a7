/*
 * Shows audio files in expandable groups, one ThirdGroup per AudioScanner source, with a header
 * row per group and a file row per child. onBindViewHolder turns each adapter position into a
 * group and child, then fills either a header or a file row. A header shows the name, file count,
 * scan spinner and matching decoder formats, plus a grant button while a data-folder permission is
 * missing. A file row shows the name with search highlight, size, date, duration, thumbnail, play
 * indicator and selection tint. Callers steer the rows through searchKeyword, playingFile and
 * itemListener, and must trigger a rebind after changing them.
 */
package app.adapter;

import android.content.Context;
import android.content.UriPermission;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.AudioScanner;
import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AndroidDataUri;
import app.audioutil.BitmapUtils;
import app.audioutil.BuildUtil;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.audio.task.AudioInfoTask;
import com.thoughtbot.expandablerecyclerview.ExpandableAdapter;
import com.thoughtbot.expandablerecyclerview.ExpandController;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.viewholders.BaseChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.BaseGroupViewHolder;
import compat.ResourceUtil;
import widget.list.ExpandableListPosition;

import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.ThirdGroup;
import com.android.ralletia.musicedit.loader.DecoderFormatManager;
import com.android.ralletia.musicedit.loader.SupportFormat;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ThirdAudioAdapter extends ExpandableAdapter<ThirdAudioAdapter.GroupViewHolder, ThirdAudioAdapter.AudioViewHolder> implements MediaTaskLoader.ThumbnailCallback {
    /**
     * Used to inflate rows, to read colors and strings, and to query persisted URI permissions
     * through the content resolver.
     */
    public final Context context;
    /**
     * Matched against each file name without regard to case; null or empty turns highlighting off.
     */
    public String searchKeyword;
    public Fragment fragment;
    /**
     * Compared by path, ignoring case, to choose the row that shows the play button; null hides
     * the button on every row.
     */
    public LocalAudioFile playingFile = null;
    /**
     * Receives file-row selection clicks through ItemClickListener, which casts it to
     * ThirdAudioFragment.
     */
    public AdapterCallback<AudioViewHolder, LocalAudioFile> itemListener;

    public ThirdAudioAdapter(Context context, Fragment fragment, List<ThirdGroup> list) {
        super(list);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Header rows and file rows use separate layouts, and viewType is not consulted.
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_third_audio_group, parent, false));
    }

    @Override
    public final AudioViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_audio, parent, false));
    }

    @Override
    public final void onLoaded(View imageView, Bitmap bitmap) {
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onFailed() {
    }

    /**
     * Drives the arrow from the group's expanded flag. The selected state mirrors the flag, and
     * the icon points down when expanded and right when collapsed.
     */
    public final void bindGroupHeader(ThirdGroup thirdGroup, GroupViewHolder groupViewHolder) {
        groupViewHolder.arrowView.setSelected(thirdGroup.expanded);
        if (groupViewHolder.arrowView.isSelected()) {
            groupViewHolder.arrowView.setImageResource(R.mipmap.icon_arrow_down);
        } else {
            groupViewHolder.arrowView.setImageResource(R.mipmap.icon_arrow_right);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Unflattens the adapter index into a group index, a child index and a type. Type 1 is
        // bound as a file row and type 2 as a group header; any other type, or a holder of the
        // wrong class, is left unbound.
        ExpandableListPosition position = expandableList.getUnflattenedPosition(i);
        ExpandableGroup expandableGroup = (ExpandableGroup) ((List) expandableList.groups).get(position.groupPos);
        int itemType = position.type;
        if (itemType != 1) {
            if (itemType == 2) {
                GroupViewHolder groupViewHolder;
                boolean granted;
                if (!(viewHolder instanceof GroupViewHolder)) {
                    return;
                }
                groupViewHolder = (GroupViewHolder) viewHolder;
                Context context;
                String packageName;
                ThirdGroup thirdGroup = (ThirdGroup) expandableGroup;
                AudioScanner scanner = thirdGroup.source;
                this.bindGroupHeader(thirdGroup, groupViewHolder);
                groupViewHolder.group = thirdGroup;
                groupViewHolder.nameText.setText(scanner.currentName);
                // The item count is the size of the group's items list, shown as plain text.
                groupViewHolder.countText.setText(String.valueOf(thirdGroup.items.size()));
                // The spinner is visible only while the group's scanner reports scanning.
                groupViewHolder.progressBar.setVisibility(thirdGroup.source.scanning ? View.VISIBLE : View.GONE);
                groupViewHolder.iconView.setImageResource(scanner.scanCount);
                // Only scan types 0, 1, 8 and 9 can show the grant button. Every other type hides
                // it without checking permissions.
                boolean shouldDisplay = scanner.scanType == 1 || scanner.scanType == 0 || scanner.scanType == 8 || scanner.scanType == 9;
                // the grant button shows only while no persisted permission covers the Android/data tree
                if (shouldDisplay) {
                    // When BuildUtil reports that no data grant is required, the button stays
                    // hidden and no permission lookup runs.
                    if (!BuildUtil.requiresDataGrant()) {
                        shouldDisplay = false;
                    } else {
                        context = this.context;
                        packageName = scanner.currentPath;
                        // The URI to look for starts as getTreeUriForPath with an empty path. It
                        // is replaced by the Android/data tree URI, or by the tree for
                        // scanner.currentPath, depending on which BuildUtil flag is set.
                        String treeUriForPath = AndroidDataUri.getTreeUriForPath("");
                        if (BuildUtil.useAndroidDataTree()) {
                            treeUriForPath = AndroidDataUri.getAndroidDataTreeUri();
                        } else if (BuildUtil.usePackageDataTree()) {
                            treeUriForPath = AndroidDataUri.getTreeUriForPath(packageName);
                        }
                        Log.i("DocumentUtil", "isGrantAndroidData packageName = " + packageName + ", uriString = " + treeUriForPath);
                        // Walks the persisted URI permissions, skipping null entries and entries
                        // without a URI, and stops at the first exact string match. Running out of
                        // entries sets granted to false, so with no persisted permissions an
                        // eligible group always shows the button.
                        Iterator<UriPermission> iterator = context.getContentResolver().getPersistedUriPermissions().iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                UriPermission uriPermission = iterator.next();
                                if (uriPermission == null || uriPermission.getUri() == null) {
                                    continue;
                                }
                                String uriPermissionStr = uriPermission.getUri().toString();
                                Log.i("DocumentUtil", "uriPermission = " + uriPermissionStr);
                                if (uriPermissionStr.equals(treeUriForPath)) {
                                    Log.i("DocumentUtil", "grant");
                                    granted = true;
                                    break;
                                } else if (Build.VERSION.SDK_INT != 34 || !uriPermissionStr.equals("content://com.android.externalstorage.documents/tree/primary%3AA%E2%80%8Bndroid%2Fdata")) {
                                    continue;
                                } else {
                                    Log.i("DocumentUtil", "grant URI_ANDROID_DATA_14");
                                    granted = true;
                                    break;
                                }
                            } else {
                                Log.i("DocumentUtil", "no grant");
                                granted = false;
                                break;
                            }
                        }
                        shouldDisplay = !granted;
                    }
                }
                groupViewHolder.grantText.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
                // The listener is attached even while the button is hidden, and it carries the
                // scanner that this header belongs to.
                groupViewHolder.grantText.setOnClickListener(new PermissionClickListener(this, scanner));
                // Collects the name of every decoder format whose type equals the scanner's
                // scanType, each name followed by a separator. For formats A and B the builder
                // holds A, sep, B, sep, and the substring below drops the final separator.
                StringBuilder sb = new StringBuilder();
                DecoderFormatManager formatManager = DecoderFormatManager.getInstance();
                Objects.requireNonNull(formatManager);
                // Iterates over a copy of the manager's formats list.
                ArrayList arrayList = new ArrayList(formatManager.formats);
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    SupportFormat supportFormat = (SupportFormat) arrayList.get(i3);
                    if (scanner.scanType == supportFormat.type) {
                        sb.append(supportFormat.name);
                        sb.append("\u3001");
                    }
                }
                if (!TextUtils.isEmpty(sb)) {
                    String formats = sb.substring(0, sb.length() - 1);
                    String description = String.format(this.context.getString(R.string.support_decode_formats), formats);
                    groupViewHolder.descText.setText(description);
                }
                // The description stays hidden when no format matched.
                groupViewHolder.descText.setVisibility(TextUtils.isEmpty(sb) ? View.GONE : View.VISIBLE);
                ExpandController expandController = this.expandController;
                // The expand controller's expandedGroupIndexes array decides the arrow, indexed by
                // this group's position in the controller's list. Its value is written back to
                // group.expanded and the header is redrawn, overriding the flag used by the
                // earlier bindGroupHeader call.
                int itemType2 = ((List) ((ExpandableList) expandController.expandableList).groups).indexOf(expandableGroup);
                if (((boolean[]) ((ExpandableList) expandController.expandableList).expandedGroupIndexes)[itemType2]) {
                    if (groupViewHolder.group != null) {
                        groupViewHolder.group.expanded = true;
                        this.bindGroupHeader(groupViewHolder.group, groupViewHolder);
                    }
                    return;
                } else if (groupViewHolder.group != null) {
                    groupViewHolder.group.expanded = false;
                    this.bindGroupHeader(groupViewHolder.group, groupViewHolder);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        AudioViewHolder audioViewHolder;

        if (!(viewHolder instanceof AudioViewHolder)) {
            return;
        }
        audioViewHolder = (AudioViewHolder) viewHolder;
        int childPos = position.childPos;
        // childPos indexes into this group's items list.
        LocalAudioFile item = ((ThirdGroup) expandableGroup).items.get(childPos);
        // Starts true and is cleared below unless playingFile matches this row's path.
        boolean isPlayingItem = true;

        Object lock = ResourceUtil.lock;
        // The background and click listener are set on every bind, because holders are recycled
        // between files.
        audioViewHolder.itemView.setBackground(ResourceUtil.DrawableLoader.getDrawable(this.context, R.drawable.item_selector));
        audioViewHolder.itemView.setOnClickListener(new ItemClickListener5(this, audioViewHolder, item, 1));
        // dateAdded is in seconds and Date takes milliseconds, so 1,500 becomes 1,500,000 ms.
        Date date = new Date(item.dateAdded * 1000L);
        String file;
        // Items with a content URI take their size from the URI and their name from displayName.
        // Items without one read both from the file at path. Both cases start with a gray
        // placeholder image.
        if (item.uri != null) {
            audioViewHolder.sizeText.setText(FileUtils.formatFileSize(FileUtils.getUriSize(this.context, item.uri)));
            audioViewHolder.audioImage.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(this.context, R.color.gray_F5F5F5)));
            file = item.displayName;
        } else {
            File itemFile = new File(item.path);
            file = FileUtils.getName2(itemFile);
            audioViewHolder.sizeText.setText(FileUtils.formatFileSize(itemFile.length()));
            audioViewHolder.audioImage.setImageDrawable(new ColorDrawable(ResourceUtil.getColor(this.context, R.color.gray_F5F5F5)));
        }
        audioViewHolder.formatText.setText(TimeFormats.formatDate(date));
        int i4 = -1;
        // Highlighting compares upper-cased strings. For the file Song.mp3 and the keyword ng,
        // indexOf gives 2, so characters 2 up to 4 are colored red. No keyword, or no match,
        // leaves i4 at -1 and the plain name is shown.
        if (!TextUtils.isEmpty(this.searchKeyword)) {
            i4 = file.toUpperCase().indexOf(this.searchKeyword.toUpperCase());
        }
        if (i4 >= 0) {
            SpannableString spannableString = new SpannableString(file);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(this.context, R.color.red)), i4, this.searchKeyword.length() + i4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            audioViewHolder.nameText.setText(spannableString);
        } else {
            audioViewHolder.nameText.setText(file);
        }
        // When AudioInfoTask has no cached info for the item, MediaTaskLoader is asked for it,
        // with a FileSizeBinder that wraps this row's holder.
        if (AudioInfoTask.fillFromCache(item) == null) {
            MediaTaskLoader.requestAudioInfo(audioViewHolder.audioImage, item, new FileSizeBinder(audioViewHolder));
        }
        // A valid bitmap returned at once is shown through onLoaded; otherwise the default audio
        // icon is set. Either way, the adapter itself is passed as the ThumbnailCallback.
        Bitmap bitmap = MediaTaskLoader.loadAudioThumbnail(audioViewHolder.audioImage, item, this);
        if (!BitmapUtils.isValid(bitmap)) {
            audioViewHolder.audioImage.setImageResource(R.mipmap.audio_shiting);
        } else {
            this.onLoaded(audioViewHolder.audioImage, bitmap);
        }
        MediaItemBase playingItem = this.playingFile;
        if (playingItem == null || !playingItem.path.equalsIgnoreCase(item.path)) {
            isPlayingItem = false;
        }
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the row is
        // playing. The selected state follows the shared AudioPlayer, so every visible indicator
        // shows the same play state.
        audioViewHolder.playPauseView.setVisibility(isPlayingItem ? View.VISIBLE : View.INVISIBLE);
        audioViewHolder.playPauseView.setSelected(AudioPlayer.getInstance().isPlaying());
        audioViewHolder.durationText.setText(TimeFormats.formatDuration(item.duration));
        audioViewHolder.playPauseView.setOnClickListener(new ThirdAudioClickListener(this, item, audioViewHolder));
        // Selection is read from AudioSelectManager2 by path rather than kept in the holder, so a
        // recycled holder shows the state of the file it now holds. Selected rows get the accent
        // tint and unselected rows get black.
        boolean selected = AudioSelectManager2.getInstance().containsPath(item.path);
        if (selected) {
            audioViewHolder.selectView.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(this.context, R.color.color_F90C4B)));
        } else {
            audioViewHolder.selectView.setImageTintList(ColorStateList.valueOf(ResourceUtil.getColor(this.context, R.color.black)));
        }
        audioViewHolder.selectView.setSelected(selected);
        // Kind 1 routes the click to ItemClickListener's ThirdAudioAdapter branch, with the file
        // as data.
        audioViewHolder.selectView.setOnClickListener(new ItemClickListener(this, item, 1));
    }

    /**
     * Caches the file row's views; the class is static, so it keeps no reference to the adapter.
     */
    public static final class AudioViewHolder extends BaseChildViewHolder {
        public final AppCompatImageView audioImage;
        public final AppCompatTextView nameText;
        public final AppCompatTextView formatText;
        public final AppCompatTextView sizeText;
        public final AppCompatTextView durationText;
        public final AppCompatImageView playPauseView;
        public final AppCompatImageView selectView;

        public AudioViewHolder(View view) {
            super(view);
            audioImage = view.findViewById(R.id.ivAudio);
            nameText = view.findViewById(R.id.tvAudioName);
            formatText = view.findViewById(R.id.tvAudioFormat);
            sizeText = view.findViewById(R.id.tvAudioSize);
            durationText = view.findViewById(R.id.tvAudioDuration);
            playPauseView = view.findViewById(R.id.ivPlayPause);
            selectView = view.findViewById(R.id.ivSelect);
        }
    }

    /**
     * Caches the header views. group keeps the bound ThirdGroup so that onBindViewHolder can write
     * the controller's expanded state back to it.
     */
    public final class GroupViewHolder extends BaseGroupViewHolder {
        public AppCompatImageView arrowView;
        public TextView nameText;
        public TextView countText;
        public ProgressBar progressBar;
        public TextView descText;
        public TextView grantText;
        public final AppCompatImageView iconView;
        public ThirdGroup group;

        public GroupViewHolder(View view) {
            super(view);
            arrowView = view.findViewById(R.id.imageArrow);
            nameText = view.findViewById(R.id.tvName);
            countText = view.findViewById(R.id.tvCount);
            progressBar = view.findViewById(R.id.pbLoading);
            descText = view.findViewById(R.id.tvDesc);
            grantText = view.findViewById(R.id.tvGrant);
            iconView = view.findViewById(R.id.ivIcon);
        }
    }
}
