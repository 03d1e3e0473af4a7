/*
 * Binds settings rows from SettingItem entries: an icon, a title, an optional description and, for
 * type 8, a switch whose state is saved in shared preferences. Colors are reset on every bind, and
 * the delete-account type is drawn in red.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import compat.ResourceUtil;
import com.android.ralletia.musicedit.ui.MineFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class SettingAdapter extends BaseListAdapter<SettingAdapter.SettingItem> {
    /**
     * Plain data for one row; its type decides whether the switch shows and whether the red style
     * applies.
     */
    public static final class SettingItem {

        /**
         * 类型
         */
        public int type;

        /**
         * icon
         */
        public int iconRes;

        /**
         * 标题
         */
        public String title;

        /**
         * 描述
         */
        public String description = "";
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView title;
        public AppCompatTextView description;
        public SwitchCompat toggle;

        public SettingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvText);
            description = itemView.findViewById(R.id.tvDesc);
            toggle = itemView.findViewById(R.id.switchBtn);
        }
    }

    public SettingAdapter(@NonNull Context context, @NonNull List<SettingItem> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(inflater.inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        SettingItem item = getItem(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // An empty or null description hides the text view, so items left at the default empty
        // string show no description.
        holder.description.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        // 类型为8的条目显示开关
        holder.toggle.setVisibility(item.type == 8 ? View.VISIBLE : View.GONE);
        if (item.type == 8) {
            // The switch state is read on each bind from the PREF_NAME file under KEY_AD_PERSONAL,
            // and is on when the key is absent. Toggling writes the value back asynchronously with
            // apply.
            final SharedPreferences sharedPref = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
            // setChecked runs while the listener from any earlier type-8 bind of this holder is
            // still set; that listener writes the same key, so it stores the value just read.
            holder.toggle.setChecked(sharedPref.getBoolean("KEY_AD_PERSONAL", true));
            holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sharedPref.edit().putBoolean("KEY_AD_PERSONAL", isChecked).apply();
                }
            });
        }
        // Both colors start from the default on each bind, so a recycled holder that last showed
        // the delete-account row does not stay red.
        int iconTint = ResourceUtil.getColor(context, R.color.color_text_view);
        int textColor = ResourceUtil.getColor(context, R.color.color_text_view);
        if (item.type == MineFragment.ITEM_DELETE_ACCOUNT) {
            iconTint = ResourceUtil.getColor(context, R.color.red);
            textColor = ResourceUtil.getColor(context, R.color.red);
        }
        holder.title.setTextColor(textColor);
        holder.title.setText(item.title);
        holder.icon.setColorFilter(iconTint);
    }
}
